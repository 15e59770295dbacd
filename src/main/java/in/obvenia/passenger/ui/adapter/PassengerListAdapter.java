/*
 * Shows an editable card for each passenger: first name, last name, identity and hesCode fields,
 * plus nationality and gender pickers. Every edit is written straight into the PassengerListRow at
 * the holder's current adapter position. The list is shared by reference, so the caller reads the
 * edited values back from it, and setList swaps it without notifying. Binding also writes defaults
 * into rows that lack a nationality or a gender, so a bind pass changes data as well as views. The
 * validation flags on a row only choose between the normal and error backgrounds.
 */
package in.obvenia.passenger.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.model.PassengerListRow;
import in.obvenia.passenger.ui.fragment.FindNationalityFragment;
import in.obvenia.passenger.utils.Constants;

import java.util.List;

public class PassengerListAdapter extends RecyclerView.Adapter<PassengerListAdapter.PassengerRecyclerViewHolder> {

    private List<PassengerListRow> passengerList;
    /**
     * Fixed at construction; it decides for every card whether the hesCode field is shown.
     */
    private boolean hesCodeEnabled;
    /**
     * A FragmentActivity is needed for getSupportFragmentManager when opening the nationality
     * picker; it also serves as the Context for colors and drawables.
     */
    private FragmentActivity context;

    public PassengerListAdapter(FragmentActivity context, List<PassengerListRow> passengerList, boolean hesCodeEnabled) {
        this.context = context;
        this.passengerList = passengerList;
        this.hesCodeEnabled = hesCodeEnabled;
    }

    @Override
    public int getItemCount() {
        return passengerList != null ? passengerList.size() : 0;
    }

    public void setList(List<PassengerListRow> passengerList) {
        this.passengerList = passengerList;
    }

    @Override
    public void onBindViewHolder(@NonNull PassengerRecyclerViewHolder holder, int position) {
        // The label is 1-based: position 0 shows "1. ".
        holder.orderLabel.setText(String.format("%s. ", String.valueOf(position + 1)));

        PassengerListRow passengerListRow = passengerList.get(holder.getAdapterPosition());

        // setText also fires the watcher installed in the constructor, so the row's value is
        // replaced by the text shown. A null name therefore comes back as an empty string.
        holder.firstName.setText(passengerListRow.getFirstName());
        // First and last name both read getNotValidatedName, so one flag marks both fields. A null
        // flag counts as valid.
        Integer firstNameBackground = passengerListRow.getNotValidatedName() != null && passengerListRow.getNotValidatedName() ?
                R.drawable.bg_input_with_error : R.drawable.bg_input;

        holder.firstName.setBackground(ContextCompat.getDrawable(context, firstNameBackground));

        holder.lastName.setText(passengerListRow.getLastName());
        Integer lastNameBackground = passengerListRow.getNotValidatedName() != null && passengerListRow.getNotValidatedName() ?
                R.drawable.bg_input_with_error : R.drawable.bg_input;

        holder.lastName.setBackground(ContextCompat.getDrawable(context, lastNameBackground));

        holder.identity.setText(passengerListRow.getIdentity());
        Integer identityBackground = passengerListRow.getNotValidatedIdentity() != null && passengerListRow.getNotValidatedIdentity() ?
                R.drawable.bg_input_with_error : R.drawable.bg_input;

        holder.identity.setBackground(ContextCompat.getDrawable(context, identityBackground));

        // The default is written into the list as well as the view, so the row holds a nationality
        // even if the user never opens the picker.
        if(passengerListRow.getNationality() == null) {
            String nationality = Constants.DEFAULT_NATIONALITY;
            holder.nationality.setText(nationality);
            passengerList.get(position).setNationality(nationality);
        }else{
            holder.nationality.setText(passengerListRow.getNationality());
        }

        // A missing gender becomes "F" in the data, and the selector is painted to match.
        if(passengerListRow.getGender() == null) {
            passengerList.get(position).setGender("F");
            holder.updateGenderView("F");
        }else{
            holder.updateGenderView(passengerListRow.getGender());
        }

        if(passengerListRow.getHesCode() != null) {
            holder.hesCode.setText(passengerListRow.getHesCode());
        }else{
            // Clears any code left on a recycled card.
            holder.hesCode.setText("");
        }

        holder.hesCode.setVisibility(hesCodeEnabled ? View.VISIBLE : View.GONE);
        // Every row but the last shows the indicator. With three rows, positions 0 and 1 show it
        // and 2 hides it. INVISIBLE keeps the row height unchanged.
        holder.indicator.setVisibility(position < passengerList.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    public PassengerRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.dialog_passenger_list_card, parent, false);
        return new PassengerRecyclerViewHolder(itemView) {
            @Override
            public String toString() { return super.toString(); }
        };
    }

    class PassengerRecyclerViewHolder extends RecyclerView.ViewHolder {
        EditText firstName;
        EditText lastName;
        EditText identity;
        EditText hesCode;
        LinearLayout genderMaleLayout;
        LinearLayout genderFemaleLayout;
        TextView maleLabel;
        TextView femaleLabel;
        TextView nationality;
        TextView orderLabel;
        View indicator;

        PassengerRecyclerViewHolder(View itemView) {
            super(itemView);

            nationality = itemView.findViewById(R.id.textViewNationality);
            firstName = itemView.findViewById(R.id.editTextFirstName);
            lastName = itemView.findViewById(R.id.editTextLastName);
            identity = itemView.findViewById(R.id.editTextIdentity);
            hesCode = itemView.findViewById(R.id.editTextHesCode);
            genderFemaleLayout = itemView.findViewById(R.id.layoutFilterGenderF);
            genderMaleLayout = itemView.findViewById(R.id.layoutFilterGenderM);
            femaleLabel = itemView.findViewById(R.id.textViewF);
            maleLabel = itemView.findViewById(R.id.textViewM);
            orderLabel = itemView.findViewById(R.id.textViewOrder);
            indicator = itemView.findViewById(R.id.viewIndicator);

            // Each watcher is added once per holder, not per bind. It looks the row up at write
            // time, so a recycled holder always writes into the row it currently shows.
            firstName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    passengerList.get(getAdapterPosition()).setFirstname(s.toString());
                }
            });

            lastName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    passengerList.get(getAdapterPosition()).setLastName(s.toString());
                }
            });

            identity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    passengerList.get(getAdapterPosition()).setIdentity(s.toString());
                }
            });

            hesCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    passengerList.get(getAdapterPosition()).setHesCode(s.toString());
                }
            });

            nationality.setOnClickListener(v -> onNationalityClick(v));
            genderFemaleLayout.setOnClickListener(v -> onFemaleClick(v));
            genderMaleLayout.setOnClickListener(v -> onMaleClick(v));
        }

        /**
         * A null selection leaves both the row and the label unchanged.
         */
        private void onNationalitySelected(String nation){
            if(nation != null) {
                passengerList.get(getAdapterPosition()).setNationality(nation);
                nationality.setText(nation);
            }
        }

        private void onNationalityClick(View view){
            // The picker is opened with the label's current text and gets onNationalitySelected as
            // its callback.
            FindNationalityFragment nationalityFragment = FindNationalityFragment.newInstance((this::onNationalitySelected), nationality.getText().toString());
            nationalityFragment.show(context.getSupportFragmentManager(), nationalityFragment.getTag());
        }

        private void onFemaleClick(View view){
            // Writes the choice into the data first, then repaints the two selector halves.
            passengerList.get(getAdapterPosition()).setGender("F");
            updateGenderView("F");
        }

        private void onMaleClick(View view){
            passengerList.get(getAdapterPosition()).setGender("M");
            updateGenderView("M");
        }

        /**
         * Only "F" and "M" change the colors; any other value leaves the previous look in place.
         * Bind never passes null here, because it replaces a missing gender with "F" first.
         */
        void updateGenderView(String gender){
            if(gender.equals("F")){
                genderFemaleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
                femaleLabel.setTextColor(ContextCompat.getColor(context, R.color.white));
                genderMaleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                maleLabel.setTextColor(ContextCompat.getColor(context, R.color.black));

            }else if(gender.equals("M")){
                genderFemaleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                femaleLabel.setTextColor(ContextCompat.getColor(context, R.color.black));
                genderMaleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
                maleLabel.setTextColor(ContextCompat.getColor(context, R.color.white));

            }
        }
    }
}
