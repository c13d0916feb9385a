/*
 * Shows one article as a list of content blocks and handles taps inside it. onCreateView prepares
 * the toolbar and list. onActivityCreated attaches an adapter and fills it from the view model,
 * either with an article already held or by downloading the one whose ID came in the arguments.
 * Link, related-article and subtitle taps navigate to other detail or section destinations, other
 * links open in an in-app web view, and video taps start VideoActivity after a mobile-data check.
 * A "content" extra on the activity intent opens that article, and the extras are then cleared.
 */
package cz.valnovia.sport.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.valnovia.sport.R;
import cz.valnovia.sport.activity.VideoActivity;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.adapter.ArticleDetailAdapter;
import cz.valnovia.sport.data.model.ArticleDetail;
import cz.valnovia.sport.data.model.ArticleDetailContentOther;
import cz.valnovia.sport.data.model.ArticleVideo;
import cz.valnovia.sport.data.model.Section;
import cz.valnovia.sport.databinding.FragmentDetailBinding;
import cz.valnovia.sport.ui.ArticleDetailClickListener;
import cz.valnovia.sport.ui.MyAlertDialog;
import cz.valnovia.sport.utils.FinestWebViewBuilder;
import cz.valnovia.sport.utils.MenuProvider;
import cz.valnovia.sport.utils.PlaybackProvider;
import cz.valnovia.sport.utils.TaskManager;
import cz.valnovia.sport.utils.TextUtils;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.analytics.AnalyticsClick;
import cz.valnovia.sport.utils.analytics.AnalyticsPage;
import cz.valnovia.sport.utils.analytics.AnalyticsProvider;
import cz.valnovia.sport.utils.analytics.ItemContentSize;
import cz.valnovia.sport.utils.analytics.ItemContentType;
import cz.valnovia.sport.utils.analytics.ItemListTitle;
import cz.valnovia.sport.utils.analytics.ItemOrigin;
import cz.valnovia.sport.utils.analytics.ItemParams;
import cz.valnovia.sport.viewmodel.ArticleDetailViewModel;
import cz.calvotia.videoplayer.util.DeviceInfoProvider;

import java.util.Objects;

public class ArticleDetailFragment extends BackFragment implements ArticleDetailClickListener {

    /**
     * Argument key for the article ID; the same literal "article_id" is also written directly into
     * some navigation bundles in this class.
     */
    public static final String ARG_ARTICLE_ID = "article_id";

    RecyclerView recyclerView;
    TextView subtitle;

    private ArticleDetailViewModel viewModel;
    private ArticleDetailAdapter adapter;

    private FragmentDetailBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the share item appears.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDetailBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        recyclerView = binding.recyclerView;
        subtitle = binding.subtitle;

        subtitle.setOnClickListener(this::onSubtitleClick);

        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.removeView(toolbar.findViewById(R.id.recycler_layout));
            toolbar.removeView(toolbar.findViewById(R.id.title));
            toolbar.setTitle("");
            // A 72dp start inset converted to pixels for this device's density.
            toolbar.setContentInsetsRelative(0, (int) Utils.convertDpToPixel(72, getContext()));
            toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(requireParentFragment()).navigateUp());
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Keeps up to ten off-screen rows built, so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(10);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(ArticleDetailViewModel.class);
        adapter = new ArticleDetailAdapter(requireActivity(), this);
        recyclerView.setAdapter(adapter);

        // The view model outlives the view, so after the view is rebuilt the article may already
        // be present and is shown without a new download.
        ArticleDetail article = viewModel.getArticle();
        if (article != null) {
            adapter.setData(article);
        }

        AppCompatActivity compatActivity = Objects.requireNonNull((AppCompatActivity) getActivity());
        Objects.requireNonNull(compatActivity.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        Toolbar toolbar = compatActivity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.removeView(toolbar.findViewById(R.id.title));
            toolbar.removeView(toolbar.findViewById(R.id.recycler_layout));
        }

        // Downloads only when nothing is held yet. The callback either records a page view and
        // shows the article or, when only an error came back, shows an error dialog.
        if (viewModel.getArticle() == null) {
            String articleID = getArguments().getString(ARG_ARTICLE_ID);
            viewModel.download(articleID, (articleDetail, t) -> {
                if (articleDetail != null) {
                    AnalyticsProvider.INSTANCE.postPageView(new AnalyticsPage.Article(articleDetail.getTitle(), articleDetail.getId()));
                    adapter.setData(articleDetail);
                } else if (t != null) {
                    MyAlertDialog.showError(getContext(), t);
                }
            });

            // A pending "content" extra is handled right away on first load instead of waiting for
            // onResume.
            if (getActivity().getIntent().getExtras() != null) {
                usedDataFromExtra(getActivity().getIntent());
            }
        }
    }

    /**
     * Opens the article's main section when MenuProvider knows its ID; an unknown section does
     * nothing.
     */
    private void openMainSection() {
        Section section = MenuProvider.getInstance().retrieveSection(viewModel.getArticle().getMainSection().getSectionId());
        if (section != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("section_serialized", section);
            NavHostFragment.findNavController(this).navigate(R.id.section_dest, bundle);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Share sends the article title as subject and its URL as text through a chooser, and does
        // nothing until the article has loaded.
        if (item.getItemId() == R.id.share) {
            if (viewModel.getArticle() != null) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, viewModel.getArticle().getTitle());
                sendIntent.putExtra(Intent.EXTRA_TEXT, viewModel.getArticle().getUrl());
                Intent shareIntent = Intent.createChooser(sendIntent, viewModel.getArticle().getTitle());
                startActivity(shareIntent);
            }
        }
        // Returns true for every item, so any selection is reported as handled.
        return true;
    }

    @Override
    public void onLinkClick(String link) {
        // A link counts as an in-app article when it starts with "http", contains both "sport" and
        // "valnovia", and is longer than 24 characters. Its last 24 characters are taken as
        // the article ID; for a 30-character link that is the substring from index 6.
        if (!TextUtils.isNullOrEmpty(link) && link.startsWith("http") && link.contains("sport") && link.contains("valnovia") && link.length() > 24) {
            String articleUid = link.substring(link.length() - 24);
            // A 24-character tail that contains a slash is not taken as an article ID; such links,
            // like every non-matching one, fall through to the web view.
            if (articleUid.contains("/") == false) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("article_id", articleUid);
                NavHostFragment.findNavController(this).navigate(R.id.detail_dest, bundle);
                return;
            }
        }
        // The web view opens only once the article has loaded; before that the tap is ignored.
        if (viewModel.getArticle() != null) {
            FinestWebViewBuilder.buildForActivity(requireActivity()).show(link);
        }
    }

    @Override
    public void onArticleRead(ArticleDetail articleDetail) {
        AnalyticsProvider.INSTANCE.postArticleRead(articleDetail);
    }

    @Override
    public void onClick(ArticleDetail articleDetail) {
    }

    @Override
    public void onClickRelated(ArticleDetail articleDetail) {
        // The reported position is the item's index among the loaded article's related items, or
        // -1 if it is not in that list.
        AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.Item(new ItemParams(new ItemListTitle.ArticleRelated(),
                ItemOrigin.Redacted,
                articleDetail.getId(),
                articleDetail.getTitle(),
                viewModel.getArticle().getRelatedItems().indexOf(articleDetail),
                ItemContentType.Article,
                ItemOrigin.Redacted,
                ItemContentSize.Title)));
        navigateToRelated(articleDetail);
    }

    private void navigateToRelated(ArticleDetail articleDetail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_ARTICLE_ID, articleDetail.getId());
        NavHostFragment.findNavController(this).navigate(R.id.detail_dest, bundle);
    }

    @Override
    public void onClickVideo(ArticleVideo articleVideo) {
        playVideo(articleVideo);
    }

    @Override
    public void onClickOther(ArticleDetailContentOther contentOther) {
        ArticleDetail article = viewModel.getArticle();
        FinestWebViewBuilder.buildForActivity(requireActivity()).show(article.getUrl());
    }

    private void playVideo(final ArticleVideo articleVideo) {
        // Current playback is ended and other tasks are closed before any check, so this happens
        // even when the data dialog is shown next.
        PlaybackProvider.getInstance().endPlaybackAndClear(true);

        TaskManager.closeOtherTasks(getContext(), true);

        // On mobile data with mobile playback turned off, a confirmation dialog is shown. Its
        // callback calls changeMobileData and then playVideo again, which repeats these checks
        // with the updated setting.
        if (DeviceInfoProvider.getInstance().getConnectionType() == DeviceInfoProvider.ConnectionType.DATA
                && !SettingsState.getInstance().mobileDataIsEnabled()) {
            MyAlertDialog.playbackDataConsumption(getContext(), (dialog, which) -> {
                SettingsState.getInstance().changeMobileData();
                playVideo(articleVideo);
            });
        } else {
            Intent intent = new Intent(getContext(), VideoActivity.class);

            // The ID is rewritten before is_live is computed, so a "CT4" video is sent as "CH_4"
            // and counted as live.
            if (articleVideo.getId().equals("CT4")) {
                articleVideo.setId("CH_4");
            }

            intent.putExtra("id", articleVideo.getId());
            intent.putExtra("title", articleVideo.getTitle());
            intent.putExtra("share_url", viewModel.getArticle().getUrl());
            // Any ID starting with "CH_" is marked as a live stream.
            intent.putExtra("is_live", articleVideo.getId().startsWith("CH_"));

            Section section = viewModel.getArticle().getLevel3or2Section();
            if (section != null) {
                // Ad parameter made of a fixed prefix joined by '#' to the section path; for
                // example, path "a/b" gives "rubrika-sport-app#a/b".
                intent.putExtra("vast_params", "rubrika-sport-app#" + section.getPath());
            }

            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Objects.requireNonNull(Objects.requireNonNull((AppCompatActivity) getActivity()).getSupportActionBar()).setDisplayShowHomeEnabled(true);

        // Checked on every resume, so a "content" extra that arrives while this screen is shown is
        // still picked up.
        if (getActivity().getIntent().getExtras() != null) {
            usedDataFromExtra(getActivity().getIntent());
        }
    }

    void onSubtitleClick(View view) {
        // Both the subsection and the main section must resolve through MenuProvider; if either is
        // unknown, the tap does nothing.
        Section subSection = MenuProvider.getInstance().retrieveSection(viewModel.getArticle().getSubSection().getSectionId());
        Section section = MenuProvider.getInstance().retrieveSection(viewModel.getArticle().getMainSection().getSectionId());
        if (subSection != null && section != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("section_serialized", section);
            bundle.putSerializable("subsection_serialized", subSection);
            NavHostFragment.findNavController(this).navigate(R.id.section_dest, bundle);
        }
    }

    private void usedDataFromExtra(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey("content")) {
            String link = bundle.getString("content");
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("article_id", link);
            // The extras are replaced with an empty bundle and the intent is set back on the
            // activity, so the same "content" value is not opened again on the next resume.
            intent.replaceExtras(new Bundle());
            getActivity().setIntent(intent);
            NavHostFragment.findNavController(this).navigate(R.id.detail_dest, bundle2);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Detaching and reattaching rebuilds the view under the new configuration. Because the
        // view model keeps the article, the rebuilt list can be refilled without another download.
        FragmentManager mFragmentManager = getParentFragmentManager();
        mFragmentManager.beginTransaction().detach(this).commitAllowingStateLoss();
        super.onConfigurationChanged(newConfig);
        mFragmentManager.beginTransaction().attach(this).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding with the destroyed view so the fragment does not hold the old view
        // tree.
        binding = null;
    }

}
