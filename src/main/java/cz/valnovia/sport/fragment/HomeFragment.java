/*
 * Home screen built on SectionFragment, with a horizontal menu strip placed inside the activity
 * toolbar. The strip is inflated in onCreateView and then attached to the toolbar in
 * onActivityCreated. Its data comes from HomeViewModel.mainSections through MenuAdapter. Taps on
 * the menu go through openSection, which chooses between an article detail, the section orderer
 * popup, or a section screen. Feed clicks on questionnaire items are handled here, and every other
 * click falls back to the superclass.
 */
package cz.valnovia.sport.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.valnovia.sport.R;
import cz.valnovia.sport.SportApplication;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.adapter.MenuAdapter;
import cz.valnovia.sport.data.model.QuestionaryModelClickthrough;
import cz.valnovia.sport.data.model.QuestionaryModelClose;
import cz.valnovia.sport.data.model.Section;
import cz.valnovia.sport.data.model.SectionFeedItem;
import cz.valnovia.sport.ui.SectionOrdererControl;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.MenuProvider;
import cz.valnovia.sport.utils.TextUtils;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.analytics.AnalyticsClick;
import cz.valnovia.sport.utils.analytics.AnalyticsPage;
import cz.valnovia.sport.utils.analytics.AnalyticsProvider;
import cz.valnovia.sport.utils.events.NavigationTabSwitchedEvent;
import cz.valnovia.sport.utils.events.NavigationTabType;
import cz.valnovia.sport.viewmodel.HomeViewModel;
import cz.valnovia.sport.viewmodel.SectionViewModel;

import java.io.Serializable;
import java.util.List;
import java.util.Optional;

public class HomeFragment extends SectionFragment {

	private RecyclerView menuRecyclerView;
	private MenuAdapter menuAdapter;
	private View mainToolbar;

	/**
	 * The cast holds only because provideViewModel supplies a HomeViewModel for the inherited
	 * viewModel field.
	 */
	private HomeViewModel viewModelAsHome() {
		return (HomeViewModel) viewModel;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		// The view is inflated without a parent because it is not added to this fragment's view.
		// It is added to the activity toolbar later, in onActivityCreated.
		mainToolbar = getLayoutInflater().inflate(R.layout.homepage_toolbar, null);
		menuRecyclerView = mainToolbar.findViewById(R.id.recycler_view);
		menuRecyclerView.setNestedScrollingEnabled(false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
		// On tablets the items stack from the end of the row. The matching scroll to position 0 is
		// done in onActivityCreated.
		if (SportApplication.isTablet) {
			layoutManager.setStackFromEnd(true);
		}
		menuRecyclerView.setLayoutManager(layoutManager);
		menuRecyclerView.setItemAnimator(new DefaultItemAnimator());
		return root;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		promoteBtn.setOnClickListener(v -> promoteWatitingItems());
		if (activity != null && activity.getSupportActionBar() != null) {
			activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}

		menuRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				Utils.convertPixelsToDp(recyclerView.computeHorizontalScrollOffset(), getContext());

				LinearLayoutManager linearlayoutmanager = (LinearLayoutManager) recyclerView.getLayoutManager();
			}
		});
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
  	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);


		menuAdapter = new MenuAdapter(getContext(), this::openSection);
		menuRecyclerView.setAdapter(menuAdapter);

		// The adapter is filled right away from the current value, so the menu is not empty before
		// the observer first runs.
		menuAdapter.setData(viewModelAsHome().mainSections.getValue());
		viewModelAsHome().mainSections.observe(getViewLifecycleOwner(), newValue -> {
			menuAdapter.setData(newValue);
			// When the orderer has expanded the menu, each data change scrolls to the last item.
			// For example, with 8 items it scrolls to position 7.
			if (menuAdapter.allExpanded) {
				menuRecyclerView.scrollToPosition(menuAdapter.getItemCount() - 1); // scroll to the last item
			}
		});


		Toolbar tb = requireActivity().findViewById(R.id.toolbar);
		tb.setContentInsetsRelative(0, 0);
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		if (activity != null && activity.getSupportActionBar() != null) {
			activity.getSupportActionBar().setTitle("");
			// The old recycler_layout and title views are removed before mainToolbar is added, so
			// the toolbar does not keep views from another screen next to the home menu.
			tb.removeView(tb.findViewById(R.id.recycler_layout));
			tb.removeView(tb.findViewById(R.id.title));

			// add main toolbar
			tb.addView(mainToolbar);
		}

		if (SportApplication.isTablet) {
			// The scroll is posted so it runs after the RecyclerView has been laid out with the
			// stack-from-end layout.
			menuRecyclerView.post(() -> menuRecyclerView.scrollToPosition(0));
		}
	}

	@Override
	protected SectionViewModel provideViewModel() {
		return ViewModelProviders.of(this).get(HomeViewModel.class);
	}

	/**
	 * Every tap is logged to analytics first. Then one branch is chosen, in this order: http paths
	 * go to article detail, a section id leads to special ids or a section screen, and a path
	 * alone leads to a section screen.
	 */
	public void openSection(Section section) {
		AnalyticsProvider.INSTANCE.postItemClick( new AnalyticsClick.Menu(section.getName(), null));
		Bundle bundle = new Bundle();
		if (!TextUtils.isNullOrEmpty(section.getPath()) && section.getPath().startsWith("http")) {
			// The article id is the last 24 characters of the URL. For a 60-character path that is
			// substring(36). The path must therefore be at least 24 characters long.
			bundle.putSerializable("article_id", section.getPath().substring(section.getPath().length()-24));
			NavHostFragment.findNavController(this).navigate(R.id.detail_dest, bundle);
		} else if (!TextUtils.isNullOrEmpty(section.getSectionId())) {
			if (section.getSectionId().equals("dev1")) {
				// nothing to open for this entry
			} else if (section.getSectionId().equals("dev2")) {
				// "dev2" opens the orderer popup instead of navigating.
				openOrdererControll();
			} else {
				// iterate via parent and its submenu to find the section which were clicked
				Optional<Section> sfs = MenuProvider.getInstance().allSections().stream()
						.filter(sec -> {
							return sec.getSubMenu() != null && sec.getSubMenu().stream()
									.anyMatch(subSection -> subSection.getPath() != null && subSection.getPath().equals(section.getPath()));
						})
						.flatMap(sec -> sec.getSubMenu().stream())
						.filter(subSection -> subSection.getPath() != null && subSection.getPath().equals(section.getPath()))
						.findFirst();
				// if the section was found in a submenu, pass that instance
				if (sfs.isPresent()) {
					bundle.putSerializable("section_serialized", (Serializable) sfs.get());
				} else {
					// not found in any submenu, pass the section itself
					bundle.putSerializable("section_serialized", section);
				}
				NavHostFragment.findNavController(this).navigate(R.id.section_dest, bundle);
			}
		} else if (!TextUtils.isNullOrEmpty(section.getPath())) {
			bundle.putSerializable("section_serialized", section);
		 	NavHostFragment.findNavController(this).navigate(R.id.section_dest, bundle);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both events are sent on every resume, including when returning from a detail screen, not
		// only on first display.
		BusProvider.getInstance().postEvent(new NavigationTabSwitchedEvent(NavigationTabType.HOME));
		AnalyticsProvider.INSTANCE.postPageView(new AnalyticsPage.Homepage());
	}

	private void openOrdererControll() {
		Toolbar tb = getActivity().findViewById(R.id.toolbar);
		// The menu is expanded while the popup is shown, and the dismiss callback collapses it
		// again. This is also the flag the mainSections observer checks before scrolling to the
		// end.
		menuAdapter.setExpanded(true);
		SectionOrdererControl slmc = new SectionOrdererControl(getActivity(), this::openSection, () -> menuAdapter.setExpanded(false));
		slmc.show(tb);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding = null;
	}

	@Override
	public void onClick(SectionFeedItem selectedItem) {
		// A clickthrough opens the questionnaire URL in whatever app handles ACTION_VIEW.
		if (selectedItem instanceof QuestionaryModelClickthrough) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(((QuestionaryModelClickthrough) selectedItem).getQuestionary().getUrl()));
			startActivity(i);
		}
		else if (selectedItem instanceof QuestionaryModelClose) {
			// The questionnaire id is saved as hidden, and then the feed entry at index 1 is
			// removed. This relies on the questionnaire being the second item. With one item or
			// none, nothing is removed.
			SettingsState.getInstance().setHideQuestionary(((QuestionaryModelClose) selectedItem).getQuestionary().getId());
			List<SectionFeedItem> currentSSfialis = viewModel.items.getValue();
			if (currentSSfialis.size() > 1) {
				currentSSfialis.remove(1);
				// The same list object is changed in place and set back. The adapter is then
				// refreshed directly instead of waiting for an observer.
				viewModel.items.setValue(currentSSfialis);
				adapter.setData(viewModel.items.getValue());
				adapter.notifyDataSetChanged();
			}
		}
		else super.onClick(selectedItem);
	}
}
