/*
 * Shows how many megabytes the downloaded podcasts take, with the number in bold, and offers a
 * button that opens a delete-podcasts dialog. The size is recomputed when the view is created, on
 * every resume and on each PodcastDeletedEvent received while resumed, and the button is hidden
 * whenever the total is zero.
 */
package cz.valnovia.sport.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import com.squareup.otto.Subscribe;

import cz.valnovia.sport.R;
import cz.valnovia.sport.databinding.FragmentPodcastSettingsBinding;
import cz.valnovia.sport.ui.MyAlertDialog;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.PodcastProvider;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.events.PodcastDeletedEvent;

public class PodcastSettingsFragment extends BackFragment {
    private FragmentPodcastSettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    TextView podcastsInfo;
    Button deleteButton;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentPodcastSettingsBinding.inflate(inflater, container, false);

        View view = binding.getRoot();

        podcastsInfo = binding.podcastsInfo;
        deleteButton = binding.delteBtn;

        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        toolbar.removeView(toolbar.findViewById(R.id.title));
        toolbar.addView(Utils.getCenteredTextView(getContext(), getString(R.string.downloaded_podcasts)));
        toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(requireParentFragment()).navigateUp());
        deleteButton.setOnClickListener(this::aboutApp);
        assignSize();


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
        assignSize();
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Example: if size is 25 and the formatted text first contains 25 at index 10, bold covers
     * indexes 10 to 14, which are the two digits and three more characters. If the digits are not
     * found, indexOf gives -1 and no span is applied. Only the first occurrence of the digits is
     * bolded.
     */
    private void assignSize(){

        int size = PodcastProvider.getInstance().calculateTotalSizeMB();
        String text = getString(R.string.podcasts_info,size);
        SpannableString ss = new SpannableString(text);

        // Offsets are taken from where the size appears in the podcasts_info text
        String sizeText = String.valueOf(size);
        int boldStart = text.indexOf(sizeText);
        // boldEnd covers the digits and the three characters after them, kept within the text.
        int boldEnd = Math.min(boldStart + sizeText.length() + 3, text.length());

        if (boldStart >= 0) {
            ss.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        podcastsInfo.setText(ss);
        // With nothing downloaded there is nothing to delete, so the button is hidden.
        if (size == 0){
            deleteButton.setVisibility(View.GONE);
        }
    }
    /**
     * Opens MyAlertDialog's delete-podcasts dialog and passes it the clicked button view.
     */
    void aboutApp(View view) {

        MyAlertDialog.deletePodcastsDialog(getContext(), view);

    }

    @Subscribe
    public void onPodcastDeletedEvent(PodcastDeletedEvent event){
        // Recalculates after a deletion so the shown total drops; a total of zero hides the delete
        // button.
        assignSize();
    }

}
