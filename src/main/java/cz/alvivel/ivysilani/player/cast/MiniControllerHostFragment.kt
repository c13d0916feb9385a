/*
 * Inflates the host layout through its view binding and returns the root; the fragment keeps no
 * state of its own and takes all its content from the layout.
 */
package cz.alvivel.ivysilani.player.cast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cz.alvivel.ivysilani.player.databinding.FragmentMiniControllerHostBinding

/**
 * Hosts the Cast mini controller ([MiniControllerFragment], declared in fragment_mini_controller_host)
 * for the Compose [MiniController].
 */
class MiniControllerHostFragment : Fragment() {

    /**
     * Passing false for attachToParent leaves adding the root to container to the fragment
     * manager.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMiniControllerHostBinding.inflate(inflater, container, false).root
}
