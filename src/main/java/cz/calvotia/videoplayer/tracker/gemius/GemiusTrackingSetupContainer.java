/*
 * Holds the five fixed setup values passed to the constructor and returns them unchanged from the
 * interface getters. Subclasses must still supply getCustomPackageItems, and since there are no
 * setters, the values stay as constructed. A null totalTimeSec is returned as null, and
 * String.format in the hit string prints it as "null".
 */
package cz.calvotia.videoplayer.tracker.gemius;

public abstract class GemiusTrackingSetupContainer implements GemiusTrackingSetup {

    private String id;

    private String hitcollector;

    private String treeId;

    private String materialIdentifier;

    private Integer totalTimeSec;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getHitcollector() {
        return hitcollector;
    }

    @Override
    public String getTreeId() {
        return treeId;
    }

    @Override
    public String getMaterialIdentifier() {
        return materialIdentifier;
    }

    @Override
    public Integer getTotalTimeSec() {
        return totalTimeSec;
    }

    public GemiusTrackingSetupContainer(String id, String hitcollector, String treeId, String materialIdentifier, Integer totalTimeSec) {
        this.id = id;
        this.hitcollector = hitcollector;
        this.treeId = treeId;
        this.materialIdentifier = materialIdentifier;
        this.totalTimeSec = totalTimeSec;
    }
}
