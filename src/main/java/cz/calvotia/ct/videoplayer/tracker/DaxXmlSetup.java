package cz.calvotia.ct.videoplayer.tracker;

import java.util.Date;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Setup object which is read from XML.
 */
@Root
public class DaxXmlSetup {

    @Element(name = "inProgress", required = true)
    public Integer inProgress;

    /**
     * Seconds since the epoch, not milliseconds; isInProgress compares against getTime()/1000 and
     * toString multiplies by 1000.
     */
    @Element(name = "start", required = true)
    protected long start;

    @Element(name = "end", required = true)
    protected long end;


    /**
     * Safe fallback setup for when the XML setup can't be loaded.
     */
    public static DaxXmlSetup createFallback() {
        // The values are in seconds, like those read from XML.
        DaxXmlSetup fallback = new DaxXmlSetup();
        fallback.start = 1452466800;
        fallback.end = 1453676340;
        fallback.inProgress = 1;
        return fallback;
    }

    /**
     * Returns true if dax is in progress and the current time lies between start and end.
     */
    public boolean isInProgress() {
        long time = new Date().getTime()/1000;
        // Both bounds are inclusive. A null inProgress or any value other than 1 means not in
        // progress, whatever the time.
        return inProgress != null && inProgress.equals(1) && start <= time && time <= end;
    }

    @Override
    public String toString() {
        Date startDate = new Date(start*1000);
        Date endDate = new Date(end*1000);

        StringBuilder sb = new StringBuilder();
        sb.append("DaxXmlSetup{");
        sb.append("inProgress=");
        sb.append(inProgress);
        sb.append(", start=");
        sb.append(start);
        sb.append("(");
        sb.append(startDate);
        sb.append(")");
        sb.append(", end=");
        sb.append(end);
        sb.append("(");
        sb.append(endDate);
        sb.append(")");
        sb.append('}');
        return sb.toString();
    }
}
