/*
 * Shows a popup in which the user reorders menu sections by long-press drag, and passes section
 * taps and dismissals back to the caller. The constructor builds everything in one go. It inflates
 * the popup layout and creates the window. It then feeds a RecyclerView from a
 * SectionOrdererAdapter holding MenuProvider's visible and hidden lists, and attaches an
 * ItemTouchHelper driven by SimpleItemTouchHelperCallback. show places the window under an anchor
 * view. close dismisses it, which runs the dismiss hook.
 */
package cz.valnovia.sport.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.valnovia.sport.R;
import cz.valnovia.sport.SportApplication;
import cz.valnovia.sport.data.adapter.SectionOrdererAdapter;
import cz.valnovia.sport.data.model.Section;
import cz.valnovia.sport.utils.MenuProvider;
import cz.valnovia.sport.utils.analytics.AnalyticsClick;
import cz.valnovia.sport.utils.analytics.AnalyticsProvider;

import java.util.stream.Collectors;

public class SectionOrdererControl {

    SectionOrdererAdapter sectionAdapter;
    final PopupWindow popupWindow;
    final View popupView;
    private Activity activity;
    private ItemTouchHelper itemTouchHelper;

    public SectionOrdererControl(Activity activity, ItemClickListener<Section> menuItemListener, PopupWindow.OnDismissListener dismissListener) {

        this.activity = activity;
        //Inflate the view from a predefined XML layout
        popupView = LayoutInflater.from(activity).inflate(R.layout.popup_section, null);
        // create the popup window
        popupWindow = new PopupWindow(
                popupView,
            SportApplication.isTablet ? WindowManager.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        );

        popupWindow.setOnDismissListener(() -> {

            // trackChanges is read from the adapter. When it is set, the names of the current
            // visible sections are joined with "~" and posted as a settings change. For example,
            // sections A and B give "A~B".
            if (sectionAdapter.trackChanges) {
                AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.SettingsChange("mysports_selection",
                        MenuProvider.getInstance().getVisibleSections().stream()
                                .map(x -> x.getName())
                                .collect(Collectors.joining("~"))));
            }

            // The caller's listener runs on every dismissal: a touch outside, close(), or a
            // section tap.
            dismissListener.onDismiss();

        });

        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(sectionAdapter = new SectionOrdererAdapter(activity, MenuProvider.getInstance().getVisibleSections(), MenuProvider.getInstance().getHiddenSections(), new ItemClickListener<Section>() {
            @Override
            public void onClick(Section section) {

                // A tap dismisses the popup first, which runs the dismiss hook above, and only
                // then hands the section to the caller.
                close();

                menuItemListener.onClick(section);

            }
        }));

        sectionAdapter.notifyDataSetChanged();
        // touching outside dismisses the popup
        popupWindow.setOutsideTouchable(true);
        // Being focusable and outside-touchable lets both a touch outside and the back key dismiss
        // the popup.
        popupWindow.setFocusable(true);

        //Attach to the top RecyclerView
        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(sectionAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        // The helper supplies the long-press drag; the callback decides which rows may move.
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public void show(View anchorView) {

        popupWindow.showAsDropDown(anchorView, 0,0, 5);

    }

    public void close() {

        popupWindow.dismiss();

    }
}
