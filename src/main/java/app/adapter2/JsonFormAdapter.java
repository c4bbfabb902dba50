/*
 * Renders a JSON array of form field descriptions as rows of one text-input layout, one row per
 * array element. bindItem first resets the recycled row's input, then reads the element's "type"
 * and passes the element to one of three FormViewHolder binders, which set the hint, typeface,
 * stored value and input rules. On date rows a tap opens a dialog. The chosen value is formatted
 * into the field and written back into mItems as day, month, year and, when "is_time" is set, hour
 * and minutes. The array itself therefore holds the form's current values.
 */
package app.adapter2;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractTextInputBinding;
import app.databinding.DateTimeBindingBase;
import app.res.FontIds;
import app.res.IdRes;
import app.res.StringRes;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Backing array of field objects. Its length is the row count, and the date dialog's save and
     * clear handlers write into its elements.
     */
    private JSONArray mItems;
    /**
     * Used to inflate both layouts, load the font and own the date dialog.
     */
    private Activity activity;

    public JsonFormAdapter(JSONArray items, Activity activity) {
        this.mItems=items;
        this.activity=activity;
    }

    @Override
    public int getItemCount() {
        return mItems.length();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        FormViewHolder formViewHolder = (FormViewHolder) holder;
        bindItem(formViewHolder, position);
    }

    public void bindItem(FormViewHolder holder, int position)
    {
        try
        {
            // These four resets undo what an earlier binding left on this recycled row. The date
            // binder turns off touch focus and adds a click listener, and the letter binder adds a
            // filter, so without the resets a text row could inherit a date row's picker or an old
            // filter.
            holder.binding.inputField.setFocusableInTouchMode(true);
            holder.binding.inputField.setOnClickListener(null);
            holder.binding.inputField.setFilters(new InputFilter[0]);
            holder.binding.inputField.setText("");

            // getJSONObject and getString throw JSONException for a non-object element or a
            // missing "type". The catch below logs it, and the row keeps its reset state.
            JSONObject jsonElement = mItems.getJSONObject(position);
            String type = jsonElement.getString("type");

            // A type other than these three matches no case, so the row shows only the reset
            // applied above.
            switch (type)
            {
                case "text":
                    holder.bindAlphaField(jsonElement);
                    break;
                case "counter":
                    holder.bindNumberField(jsonElement);
                    break;
                case "date":
                    holder.bindTextField(jsonElement);
                    break;
            }
        }

        catch (JSONException ex)
        {
            Log.e("textJson>>>",Log.getStackTraceString(ex));
        }

    }

    @Override
    public FormViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every row inflates the same layout whatever viewType says, which is why onBindViewHolder
        // can always cast to FormViewHolder.
        AbstractTextInputBinding binding = (AbstractTextInputBinding) DataBindingUtil.inflate(LayoutInflater.from(activity),
                IdRes.layoutFormField, parent, false);

        return new FormViewHolder(binding);
    }

    class FormViewHolder extends RecyclerView.ViewHolder
    {
        AbstractTextInputBinding binding;
        /**
         * Tracks which half of the date dialog is showing. showDatePicker sets it to false each
         * time the dialog opens, and saveDateTime sets it to true when it swaps to the time
         * picker.
         */
        boolean timeSelected = false;

        FormViewHolder(AbstractTextInputBinding viewBinding)
        {
            super(viewBinding.getRoot());
            this.binding=viewBinding;
        }

        /**
         * Numeric row: limits the keyboard to digits, sets the label and font, fills in any stored
         * value and requests focus at adapter position 0. A missing "label" or "replaced_value"
         * throws JSONException before the later steps run, so those steps are skipped and the
         * error is logged.
         */
        void bindNumberField(JSONObject jsonObject)
        {
            binding.inputField.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);

            try
            {
                binding.inputLayout.setHint(jsonObject.getString("label"));
                binding.inputLayout.setTypeface(ResourcesCompat.getFont(activity, FontIds.appFont));

                // An empty replaced_value leaves the field empty, as bindItem cleared it.
                if(!jsonObject.getString("replaced_value").isEmpty())
                {
                    binding.inputField.setText(jsonObject.getString("replaced_value"));
                }


                // Only the row at position 0 requests focus, so binding other rows does not move
                // focus.
                if(getBindingAdapterPosition()==0)
                {
                    binding.inputField.requestFocus();
                }
            }

            catch (JSONException ex)
            {
                Log.e("textJson>>>",Log.getStackTraceString(ex));
            }
        }

        /**
         * Date row: shows the stored text and turns off focus in touch mode. A tap then fires the
         * click listener straight away instead of focusing the field, so the value comes only from
         * the picker dialog.
         */
        void bindTextField(JSONObject jsonObject)
        {
            binding.inputField.setInputType(android.text.InputType.TYPE_CLASS_TEXT);

            try
            {
                binding.inputLayout.setHint(jsonObject.getString("label"));
                binding.inputLayout.setTypeface(ResourcesCompat.getFont(activity, FontIds.appFont));

                if(!jsonObject.getString("replaced_value").isEmpty())
                {
                    binding.inputField.setText(jsonObject.getString("replaced_value"));
                }


                binding.inputField.setFocusableInTouchMode(false);

                binding.inputField.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The listener keeps the jsonObject from this bind, so the dialog reads
                        // "is_time", "format" and the stored date from the element that was bound
                        // when the tap happened.
                        showDatePicker(jsonObject, v);
                    }
                });
            }

            catch (JSONException ex)
            {
                Log.e("textJson>>>",Log.getStackTraceString(ex));
            }
        }

        /**
         * Letter row: requests focus at position 0, sets the font and label, shows the stored
         * value in lower case and installs a filter. For example, a stored "Blue Sky" shows as
         * "blue sky".
         */
        void bindAlphaField(JSONObject jsonObject)
        {
            try
            {
                if(getBindingAdapterPosition()==0)
                {
                    binding.inputField.requestFocus();
                }

                binding.inputLayout.setTypeface(ResourcesCompat.getFont(activity, FontIds.appFont));
                binding.inputLayout.setHint(jsonObject.getString("label"));

                if(!jsonObject.getString("replaced_value").isEmpty())
                {
                    binding.inputField.setText(jsonObject.getString("replaced_value").toLowerCase());
                }


                // only letters and spaces are accepted
                InputFilter filter = (source, start, end, dest, dstart, dend) -> {
                    // Every character of the inserted chunk is checked. A single digit or symbol
                    // makes the filter return "", which drops the whole chunk, so pasting "ab1"
                    // inserts nothing. Returning null keeps the input as typed.
                    for (int i = start; i < end; i++)
                    {
                        if (!Character.isLetter(source.charAt(i))
                                && !Character.isSpaceChar(source.charAt(i)))
                        {
                            return "";
                        }
                    }

                    return null;
                };

                // Replaces the empty filter array that bindItem set, so only letter rows carry
                // this filter.
                binding.inputField.setFilters(new InputFilter[]{filter});
            }


            catch (JSONException ex)
            {
                Log.e("textJson>>>",Log.getStackTraceString(ex));
            }
        }


        /**
         * Builds and shows a new dialog on each tap, then seeds the pickers from the element and
         * wires four tap targets. The dialog is shown before seeding. If seeding throws
         * JSONException, the error is logged and the listeners below are still attached.
         */
        private void showDatePicker(JSONObject jsonObject, View view)
        {
            timeSelected = false;
            DateTimeBindingBase dateTimeBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), IdRes.layoutDateTimeDialog, null, false);
            Dialog dialog = new Dialog(activity, StringRes.dialogTheme);
            dialog.setCancelable(true);
            dialog.setContentView(dateTimeBinding.getRoot());
            dialog.show();

            try
            {
                // A "date" of 0 means no stored date, which is what clearDate writes, so the
                // picker keeps its default. The stored month goes straight to updateDate, which
                // counts months from 0, matching the value saveDateTime stores from getMonth.
                if (jsonObject.getInt("date")!=0)
                {
                    int day = jsonObject.getInt("date");
                    int month = jsonObject.getInt("month");
                    int year = jsonObject.getInt("year");
                    dateTimeBinding.dateSelector.updateDate(year,month,day);
                }

                if(jsonObject.getBoolean("is_time"))
                {
                    // A stored time is restored only when hour or minutes is above 0, so a time
                    // of 00:00 leaves the picker at its default.
                    if(jsonObject.getInt("hour") > 0 || jsonObject.getInt("minutes") > 0)
                    {
                        dateTimeBinding.timeSelector.setHour(jsonObject.getInt("hour"));
                        dateTimeBinding.timeSelector.setMinute(jsonObject.getInt("minutes"));
                    }
                }
            }

            catch (JSONException ex)
            {
                Log.e("textJson>>>",Log.getStackTraceString(ex));
            }

            dateTimeBinding.cardView.setOnClickListener(null);
            // Of the four tap targets, container and titleText only dismiss the dialog and write
            // nothing. subtitleText clears the field and the stored date. footerText saves, and
            // needs two presses when the element has "is_time".
            dateTimeBinding.container.setOnClickListener(v -> onCancelClicked(dialog, v));

            dateTimeBinding.titleText.setOnClickListener(v -> onOkClicked(dialog, v));

            dateTimeBinding.subtitleText.setOnClickListener(v -> clearDate(dialog, v));

            dateTimeBinding.footerText.setOnClickListener(v -> { saveDateTime(jsonObject, dateTimeBinding, dialog, v); });
        }

        private static void onCancelClicked(Dialog dialog, View v)
        {
            dialog.dismiss();
        }

        private static void onOkClicked(Dialog dialog, View v)
        {
            dialog.dismiss();
        }

        private void clearDate(Dialog dialog, View v)
        {
            // For a holder that is no longer bound, nothing happens and the dialog stays open.
            if(getBindingAdapterPosition()!=RecyclerView.NO_POSITION)
            {
                // Empties the field, closes the dialog and sets date, month and year to 0 in the
                // element at the current position. "hour" and "minutes" keep their stored values,
                // and the next showDatePicker sees date 0 and skips restoring the date.
                binding.inputField.setText("");
                dialog.dismiss();

                try
                {
                    mItems.getJSONObject(getBindingAdapterPosition()).put("date",0);
                    mItems.getJSONObject(getBindingAdapterPosition()).put("month",0);
                    mItems.getJSONObject(getBindingAdapterPosition()).put("year",0);
                }

                catch (JSONException ex)
                {
                    Log.e("textJson>>>",Log.getStackTraceString(ex));
                }

            }
        }

        /**
         * The final press builds a Calendar from the picker values, formats it with the element's
         * "format" pattern and shows the text. It then stores the picker's day, month and year,
         * plus hour and minutes when "is_time" is set, into the element at the current position.
         * For example, picking day 5 of the third month stores date 5 and month 2, because
         * DatePicker months start at 0, and Calendar.set takes the same 0-based month.
         */
        private void saveDateTime(JSONObject jsonObject, DateTimeBindingBase dateTimeBinding, Dialog dialog, View v)
        {
            if(getBindingAdapterPosition()!=RecyclerView.NO_POSITION)
            {
                try
                {
                    // with a time part, the first press switches from the date picker to the time picker
                    if (!timeSelected && jsonObject.getBoolean("is_time"))
                    {
                        timeSelected = true;
                        dateTimeBinding.dateSelector.setVisibility(View.GONE);
                        dateTimeBinding.timeSelector.setVisibility(View.VISIBLE);
                    }

                    else
                    {
                        // getInstance starts at the current moment, and set overwrites only the
                        // fields it is given. In the date-only branch the hour and minute
                        // therefore stay at the current time, and in both branches the seconds
                        // stay at the current time.
                        Calendar calendar = Calendar.getInstance();

                        if(jsonObject.getBoolean("is_time"))
                        {
                            calendar.set(dateTimeBinding.dateSelector.getYear(), dateTimeBinding.dateSelector.getMonth(),
                                    dateTimeBinding.dateSelector.getDayOfMonth(), dateTimeBinding.timeSelector.getHour(), dateTimeBinding.timeSelector.getMinute());
                        }

                        else
                        {
                            calendar.set(dateTimeBinding.dateSelector.getYear(), dateTimeBinding.dateSelector.getMonth(),
                                    dateTimeBinding.dateSelector.getDayOfMonth());
                        }

                        // The catch below takes any Exception. An invalid pattern makes
                        // SimpleDateFormat throw before dismiss runs, and so does a missing
                        // "format"; the error is logged, the dialog stays open and nothing is
                        // stored.
                        SimpleDateFormat format = new SimpleDateFormat(jsonObject.getString("format"), Locale.getDefault());

                        binding.inputField.setText(format.format(calendar.getTime()));

                        mItems.getJSONObject(getBindingAdapterPosition()).put("date",dateTimeBinding.dateSelector.getDayOfMonth());
                        mItems.getJSONObject(getBindingAdapterPosition()).put("month",dateTimeBinding.dateSelector.getMonth());
                        mItems.getJSONObject(getBindingAdapterPosition()).put("year",dateTimeBinding.dateSelector.getYear());

                        if(jsonObject.getBoolean("is_time"))
                        {
                            mItems.getJSONObject(getBindingAdapterPosition()).put("hour",dateTimeBinding.timeSelector.getHour());
                            mItems.getJSONObject(getBindingAdapterPosition()).put("minutes",dateTimeBinding.timeSelector.getMinute());
                        }

                        dialog.dismiss();
                    }
                }

                catch (Exception ex)
                {
                    Log.e("textJson>>>",Log.getStackTraceString(ex));
                }

            }
        }
    }
}
