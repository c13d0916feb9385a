/*
 * Lists stored programme reminders taken from a view model, and lets the user remove one by
 * tapping it or remove all after a confirmation dialog. After every change the adapter is refilled
 * from the view model and the visibility is updated. When there are no reminders only the empty
 * view shows; otherwise only the content wrapper shows.
 */
package cz.valnovia.sport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.adapter.NotificationAdapter;
import cz.valnovia.sport.data.model.TvProgramItem;
import cz.valnovia.sport.databinding.FragmentProgramSettingsBinding;
import cz.valnovia.sport.ui.ItemClickListener;
import cz.valnovia.sport.ui.MyAlertDialog;
import cz.valnovia.sport.utils.ReminderProvider;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.viewmodel.ProgramSettingsViewModel;

/**
 * Row taps arrive through onClick, which deletes that reminder.
 */
public class ProgramSettingsFragment extends BackFragment implements ItemClickListener<TvProgramItem> {

    private FragmentProgramSettingsBinding binding;

    ProgramSettingsViewModel viewModel;

    private NotificationAdapter adapter;
    RecyclerView recyclerView;
    View empty;
    View contentWrap;
    Button deleteButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate, so the view model and adapter outlive view recreation; onCreateView
        // refills the adapter each time.
        viewModel = ViewModelProviders.of(this).get(ProgramSettingsViewModel.class);
        adapter = new NotificationAdapter(getContext(), this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentProgramSettingsBinding.inflate(inflater, container, false);

        View rootView = binding.getRoot();
        recyclerView = binding.recyclerView;
        empty = binding.empty;
        contentWrap = binding.contentWrap;
        deleteButton = binding.delteBtn;

        LinearLayoutManager layoutManager =  new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemViewCacheSize(10);
        adapter.setData(viewModel.getTvProgramItems());
        recyclerView.setAdapter(adapter);

        // Item counts are never negative, so <= 0 matches == 0 and exactly one of the two views is
        // visible.
        empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        contentWrap.setVisibility(adapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);

        deleteButton.setOnClickListener(this::deleteAll);

        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        // Swaps the shared toolbar title for this screen's and makes its navigation icon navigate
        // up in the parent fragment's nav graph.
        toolbar.removeView(toolbar.findViewById(R.id.recycler_layout));
        toolbar.removeView(toolbar.findViewById(R.id.title));
        toolbar.addView(Utils.getCenteredTextView(getContext(), getString(R.string.program_notif_short)));

        toolbar.setNavigationOnClickListener(view -> NavHostFragment.findNavController(requireParentFragment()).navigateUp());

        return rootView;
    }

    void deleteAll(View v) {
        // Removal runs only in the dialog's confirm callback; the list is then re-read from the
        // view model rather than cleared locally.
        MyAlertDialog.deleteAllReminders(getContext(), (dialogInterface, i) -> {
            viewModel.removeAll();
            adapter.setData(viewModel.getTvProgramItems());
            empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            contentWrap.setVisibility(adapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void onClick(TvProgramItem tvProgramItem) {
        // Removes through the reminder provider, then rebuilds the rows from the view model
        // instead of dropping the row locally.
        ReminderProvider.getInstance().removeReminderFor(tvProgramItem);

        adapter.setData(viewModel.getTvProgramItems());
        empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        contentWrap.setVisibility(adapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding when the view is destroyed.
        binding = null;
    }
}
