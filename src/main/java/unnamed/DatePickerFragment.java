package unnamed;

import androidx.fragment.app.DialogFragment;

/** A date picker dialog that starts on a given date and hands the picked day to an OnDateSetListener. */
public class DatePickerFragment extends DialogFragment {
    public interface OnDateSetListener {
        void onDateSet(long time);
    }

    protected long date;
    protected OnDateSetListener onDateSetListener;

    public void setDate(long date) {
        this.date = date;
    }

    public void setOnDateSetListener(OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }
}
