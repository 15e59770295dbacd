/*
 * Lists address suggestions in a RecyclerView and reports the tapped one to a listener. Each row
 * shows the main text as a title and the secondary text with the distance appended when there is
 * one. The marker type given at construction is sent back with every selection, so the listener
 * knows which marker the address is for.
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
import in.obvenia.passenger.service.model.AutoCompleteResponse;
import in.obvenia.passenger.ui.fragment.FindAddressFragment;

import java.util.List;

public class AutoCompleteAdapter extends RecyclerView.Adapter<AutoCompleteAdapter.AddressRecyclerViewHolder> {

    private List<AutoCompleteResponse> list;
    private FindAddressFragment.FindAddressListener findAddressListener;
    /**
     * Not used for display; it is only echoed back in foundAddress.
     */
    private char markerType;

    public AutoCompleteAdapter(List<AutoCompleteResponse> list, FindAddressFragment.FindAddressListener findAddressListener, char markerType) {
        this.list = list;
        this.findAddressListener = findAddressListener;
        this.markerType = markerType;
    }

    /**
     * With no listener, a tap does nothing. The clicked view is not used.
     */
    private void selectAddress(AutoCompleteResponse response, View view) {
        if (findAddressListener != null) {
            findAddressListener.foundAddress(markerType, response);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull AddressRecyclerViewHolder holder, int position) {
        final AutoCompleteResponse response = list.get(position);

        holder.title.setText(response.getMainText());

        // Without a distance only the secondary text is shown. With one, it is appended after "
        // ,". For example, "Old Town" and distance 2.5 give "Old Town ,2.5".
        String middleText = "";
        if (response.getDistance() != null) {
            middleText = " ," + response.getDistance();
        }
        holder.content.setText(response.getSecondaryText() + middleText);

        // The listener is set on every bind, so a recycled row reports the item it now shows.
        holder.container.setOnClickListener(view -> selectAddress(response, view));

    }

    @NonNull
    @Override
    public AddressRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_find_address_card, parent, false);
         // The anonymous subclass only forwards toString to super, so it behaves like a plain
         // holder.
         return new AddressRecyclerViewHolder(v){

            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets their contents.
     */
    class AddressRecyclerViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        TextView title, content;

        AddressRecyclerViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.layout);
            title = view.findViewById(R.id.textViewTitle);
            content = view.findViewById(R.id.textViewContent);
        }
    }

}
