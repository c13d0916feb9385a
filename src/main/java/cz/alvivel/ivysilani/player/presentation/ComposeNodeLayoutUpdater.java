/*
 * Writes a Compose UI node's layout inputs: its measure policy and its resolved composition
 * locals. Each value goes through the updater with the matching setter from the node companion.
 */
package cz.alvivel.ivysilani.player.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

public abstract class ComposeNodeLayoutUpdater {
    public static void setNodeLayout(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measure, Composer applier, CompositionLocalMap map) {
        Updater.set_impl_2(composer, measure, companion.getSetMeasurePolicy());
        // The locals use the applier argument instead of the first composer, so the two values may
        // go through different composers.
        Updater.set_impl_2(applier, map, companion.getSetResolvedCompositionLocals());
    }
}
