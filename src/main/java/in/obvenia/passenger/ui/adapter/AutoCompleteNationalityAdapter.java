/*
 * Lists country codes with display names and, when one is tapped, passes its code to a listener
 * and closes the hosting fragment. The list starts empty and is swapped in through setList. Each
 * bind shows the code and display name and attaches a click handler for that row's entry.
 */
package in.obvenia.passenger.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.model.CountryCode;
import in.obvenia.passenger.ui.fragment.FindNationalityFragment;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteNationalityAdapter extends RecyclerView.Adapter<AutoCompleteNationalityAdapter.CountryRecyclerViewHolder> {

    /**
     * Starts empty, so the adapter shows zero rows until setList is called.
     */
    private List<CountryCode> list = new ArrayList<>();
    /**
     * Dismissed after a selection, which closes the picker.
     */
    private FindNationalityFragment findNationalityFragment;
    private FindNationalityFragment.FindNationalityListener findNationalityListener;

    public AutoCompleteNationalityAdapter(FindNationalityFragment findNationalityFragment, FindNationalityFragment.FindNationalityListener findNationalityListener) {
        this.findNationalityFragment = findNationalityFragment;
        this.findNationalityListener = findNationalityListener;
    }

    /**
     * Only the code string is passed on. The fragment is dismissed only when a listener exists, so
     * without one a tap neither reports nor closes.
     */
    private void selectCountry(CountryCode countryCode, View view) {
        if (findNationalityListener != null) {
            findNationalityListener.selected(countryCode.getCode());
            findNationalityFragment.dismiss();
        }
    }

    @Override
    public int getItemCount() {
        // The null check covers setList(null).
        return list != null ? list.size() : 0;
    }

    /**
     * Replaces the list without notifying observers, so the rows change only after the caller
     * triggers a refresh.
     */
    public void setList(List<CountryCode> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull CountryRecyclerViewHolder holder, int position) {
        final CountryCode code = list.get(position);
        holder.code.setText(code.getCode());
        holder.displayName.setText(code.getDisplayName());
        // The handler is set again on every bind, so a recycled row reports its current country.
        holder.container.setOnClickListener(view -> selectCountry(code, view));
    }

    @NonNull
    @Override
    public CountryRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_find_nationality_card, parent, false);
         // The anonymous subclass only forwards toString to super.
         return new CountryRecyclerViewHolder(v){

            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    /**
     * Caches the row's container and two text views, found once when the row is inflated.
     */
    class CountryRecyclerViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        TextView code, displayName;

        CountryRecyclerViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.layout);
            code = view.findViewById(R.id.textView1);
            displayName = view.findViewById(R.id.textView2);
        }
    }

}
