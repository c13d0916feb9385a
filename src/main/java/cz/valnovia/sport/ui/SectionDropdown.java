/*
 * Popup window listing the visible and hidden sections held by MenuProvider in a vertical
 * RecyclerView through SectionOrdererAdapter. The content view is inflated, filled and attached
 * once, in the constructor. The adapter's callback dismisses the popup when it reports a section.
 */
package cz.valnovia.sport.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.adapter.SectionOrdererAdapter;
import cz.valnovia.sport.utils.MenuProvider;

public class SectionDropdown extends PopupWindow {
    private Context context;
    private RecyclerView recyclerView;
    private SectionOrdererAdapter sectionAdapter;

    public SectionDropdown(Context context) {
        super(context);
        this.context = context;

        this.setupView();

    }

    private void setupView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_section, null);

        recyclerView = contentView.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // The adapter's section callback closes the popup.
        recyclerView.setAdapter(sectionAdapter = new SectionOrdererAdapter(context, MenuProvider.getInstance().getVisibleSections(), MenuProvider.getInstance().getHiddenSections(), section -> dismiss()));

        // Reads the first visible section for the log entry, so the visible list must not be empty
        // or get(0) throws.
        Log.d("Sekce1 ", MenuProvider.getInstance().getVisibleSections().get(0).toString());
        sectionAdapter.notifyDataSetChanged();


        // Attached only after the list and adapter are set up.
        setContentView(contentView);
    }

}
