/*
 * Runs the first setup steps for a Compose UI node: it writes the composite key hash and runs the
 * deactivated-node assertion. It then returns the modifier setter, which the caller applies
 * itself.
 */
package cz.alvivel.ivysilani.player.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public abstract class ComposeNodeInitializer {
    public static Function2 initNode(ComposeUiNode.Companion companion, Composer composer, Integer keyHash, Composer applier) {
        Updater.init_impl_2(composer, keyHash, companion.getSetCompositeKeyHash());
        // The assertion goes through the separate applier composer, not the one that received the
        // key hash.
        Updater.reconcile_impl(applier, companion.getApplyOnDeactivatedNodeAssertion());
        return companion.getSetModifier();
    }
}
