/*
 * Base list screen for items of type T: a view model downloads, pages and promotes the items, and
 * an adapter shows them, with a skeleton placeholder during a full load and pull-to-refresh for
 * reloads. Each load path passes a callback to the view model and, when the list comes back
 * non-empty, replaces the adapter data. While the fragment is resumed, a handler re-runs
 * silentUpdate every 60 seconds and a back callback is enabled. The class reads viewModel, adapter
 * and skeleton but never assigns them, so they must be set before any load starts.
 */
package cz.valnovia.sport.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.faltenreich.skeletonlayout.Skeleton;

import cz.valnovia.sport.activity.HomeActivity;
import cz.valnovia.sport.data.adapter.PromotableAdapter;
import cz.valnovia.sport.databinding.FragmentPromotableListBinding;
import cz.valnovia.sport.ui.MyAlertDialog;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.viewmodel.PromotableViewModel;

public abstract class PromotableFragment<T> extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    PromotableViewModel<T> viewModel;

    PromotableAdapter<T> adapter;

    Skeleton skeleton;

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    Button promoteBtn;

    FragmentPromotableListBinding binding;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the timer task and its adapter updates run on that thread.
     */
    private Handler timerHandler = new Handler();
    /**
     * The task reschedules itself: each run refreshes quietly and posts itself again 60 000 ms
     * later, and it keeps going until onPause removes it.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {

            PromotableFragment.this.silentUpdate();
            timerHandler.postDelayed(this, 60000);
        }
    };

    /**
     * The boolean that the view model returns decides whether a full loadData, with the skeleton,
     * follows. A non-empty list from the quiet path updates the analytics title along with the
     * data; an empty or failed result changes nothing and shows no error.
     */
    protected void silentUpdate() {
        if (viewModel.tryDownloadItemsForTimeout((list, error) -> {
            if (Utils.notEmpty(list)) {
                adapter.setAnalyticsTitle(viewModel.getAnalyticsListTitle());
                adapter.setData(list);
            }
        })) {
            loadData();
        }
    }

    /**
     * Enabled only between onResume and onPause, and registered with the dispatcher in
     * onActivityCreated.
     */
    OnBackPressedCallback backPressedCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back first tries to go up in the parent fragment's navigation graph. If nothing is left
        // to pop, it asks HomeActivity to switch to the home tab, and if that also declines, it
        // moves the task to the background instead of finishing it. The activity must be a
        // HomeActivity or the cast throws.
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!NavHostFragment.findNavController(requireParentFragment()).navigateUp()) {
                    if (!((HomeActivity) requireActivity()).trySwitchToHomeTab()) {
                        requireActivity().moveTaskToBack(true);
                    }
                }
            }
        };
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Detaching and re-attaching destroys and recreates the fragment's view, so the layout is
        // inflated again for the new configuration while the instance and its fields stay.
        FragmentManager mFragmentManager = getParentFragmentManager();
        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().detach(this).commitAllowingStateLoss();
            super.onConfigurationChanged(newConfig);
            mFragmentManager.beginTransaction().attach(this).commitAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view fields are filled from this binding; a subclass that inflates another layout
        // assigns the same fields itself.
        binding = FragmentPromotableListBinding.inflate(inflater, container, false);
        FrameLayout rootView = binding.getRoot();
        recyclerView = binding.recyclerView;
        swipeRefreshLayout = binding.swipeRefreshLayout;
        promoteBtn = binding.promote;

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        promoteBtn.setOnClickListener(v -> promoteWatitingItems());

        swipeRefreshLayout.setOnRefreshListener(this);
        // Paging trigger: only downward scrolls (dy > 0) count, and loadMore runs once the last
        // fully visible position reaches the final item. With 20 items, position 19 >= 19 triggers
        // it and position 18 does not. The cast requires the list to use a LinearLayoutManager.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastVisibleItem >= layoutManager.getItemCount() - 1) {
                        loadMore();
                    }
                }
            }
        });
    }


    protected void loadMore() {
        viewModel.loadMore((list, error) -> {
            if (Utils.notEmpty(list)) {
                adapter.setData(list);
            }
        });
    }

    /**
     * The skeleton covers the list until the callback runs, and the callback also stops any
     * refresh spinner. An empty list shows an error dialog only when an error came back; otherwise
     * the previous data stays on screen.
     */
    protected void loadData() {
        skeleton.showSkeleton();
        viewModel.downloadItemsFromLaunch((list, error) -> {
            swipeRefreshLayout.setRefreshing(false);
            skeleton.showOriginal();
            if (Utils.notEmpty(list)) {
                adapter.setAnalyticsTitle(viewModel.getAnalyticsListTitle());
                adapter.setData(list);
            } else {
                if (error != null) {
                    MyAlertDialog.showError(getContext(), error);
                }
            }
        });
    }

    /**
     * Reloads everything without the skeleton and, unlike loadData, leaves the adapter's analytics
     * title unchanged.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        viewModel.reloadAll((list, error) -> {
            swipeRefreshLayout.setRefreshing(false);
            if (Utils.notEmpty(list)) {
                adapter.setData(list);
            } else {
                if (error != null) {
                    MyAlertDialog.showError(getContext(), error);
                }
            }
        });
    }

    /**
     * Promotion happens in the view model first; the adapter is then fed the view model's current
     * items directly rather than through a callback.
     */
    protected void promoteWatitingItems() {
        Log.e("KLIIIIIIIIIIIIIIIIIIIIIIIIIIIIK", "klikas");
        viewModel.promoteWaitingItems();
        adapter.setData(viewModel.items.getValue());
    }


    @Override
    public void onPause() {
        super.onPause();

        // Removing the task stops updates while the screen is not in front; onResume restarts it
        // with a full 60-second delay.
        timerHandler.removeCallbacks(timerRunnable);
        backPressedCallback.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        timerHandler.postDelayed(timerRunnable, 60000);

        backPressedCallback.setEnabled(true);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        // The callback is registered with the view's lifecycle owner, so it is dropped with the
        // view; its enabled flag, toggled in onPause and onResume, limits it to the resumed state.
        activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding once the view is gone; the cached view fields are replaced on the
        // next onCreateView.
        binding = null;
    }
}
