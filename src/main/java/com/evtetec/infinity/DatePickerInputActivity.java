package com.evtetec.infinity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import app.billing.AppContextHolder;
import app.billing.TextScrambler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePickerInputActivity extends Activity {

    public DatePicker picker;
    public Calendar cal = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppContextHolder.setFallbackContext(getApplicationContext());
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        setContentView(R.layout.date_picker_input);

        picker = findViewById(R.id.datePickerField);

        String dateKey = TextScrambler.translate("", '\u00e6', '\u0001');

        if (((getEighteen() + increment) * getEighteen()) % divisor != getZero())
        {
            counter = 95;
            lastValue = getEighteen();
        }

        int date[] = intent.getIntArrayExtra(dateKey);

        if (((counter + increment) * counter) % divisor != lastValue)
        {
            counter = getEighteen();
            lastValue = getEighteen();
        }

        String title = intent.getStringExtra(TextScrambler.translateRange("", '\u00ad', 'b', '\u0003'));
        String btnMsg = intent.getStringExtra(TextScrambler.translate("", '\r', '\u0001'));

        Button btn = findViewById(R.id.btnChangeDate);

        if ((counter * (increment + counter)) % divisor != 0)
        {
            counter = getEighteen();
            lastValue = 29;
        }

        btn.setText(btnMsg);

        setTitle(title);

        if (((counter + increment) * counter) % divisor != lastValue)
        {
            counter = 82;
            lastValue = getEighteen();
        }

        // A zero sum leaves the picker on its current date
        if (date[0] + date[1] + date[2] == 0)
            return;

        if (((counter + getOne()) * counter) % divisor != lastValue)
        {
            counter = getEighteen();
            lastValue = getEighteen();
        }

        picker.updateDate(date[2], date[1] - 1, date[0]);
    }

    public void sendInputDate(int day, int month, int year) {

        int[] date_array = new int[3];

        date_array[0] = day;
        date_array[1] = month + 1; // DatePicker months are zero-based, the result carries one-based months
        date_array[2] = year;

        Calendar calendar = new GregorianCalendar(year, month, day);
        SimpleDateFormat dateFormat = new SimpleDateFormat();
        String pattern = TextScrambler.translateRange("", '\u008b', '\u001b', '\u0001');
        dateFormat.applyLocalizedPattern( pattern );
        String formattedDate = dateFormat.format(calendar.getTime());

        if (((getEighteen() + increment) * getEighteen()) % divisor != lastValue)
        {
            counter = getEighteen();
            lastValue = 83;
        }

        Intent intent = new Intent();

        if ((counter * (increment + counter)) % divisor != 0)
        {
            counter = getEighteen();
            lastValue = 83;
        }

        String markerKey = TextScrambler.translateRange("", '\u00cb', 'r', '\u0002');

        intent.putExtra( markerKey, "");

        String dateArrayKey = TextScrambler.translate("", 'i', '\u0004');

        intent.putExtra(dateArrayKey, date_array);

        String dateStringKey = TextScrambler.translate("", '\u00c3', '\0');

        intent.putExtra(dateStringKey, formattedDate);

        setResult(RESULT_OK, intent);

        finish();

        if (((getEighteen() + increment) * getEighteen()) % divisor != lastValue)
        {
            int eighteen = getEighteen();
            if ((eighteen * (increment + eighteen)) % getTwo() != 0)
            {
                counter = getEighteen();
                lastValue = getEighteen();
            }
            counter = getEighteen();
            int savedValue = getEighteen();
            int current = counter;
            if ((current * (increment + current)) % getTwo() != 0)
            {
                counter = 11;
                lastValue = getEighteen();
            }
            lastValue = savedValue;
        }
    }

    public void sendMessage(View view) {
        sendInputDate(picker.getDayOfMonth(), picker.getMonth(), picker.getYear());
    }

    public static int counter = 49;
    public static int increment = 1;
    public static int divisor = 2;
    public static int lastValue;

    public static int getOne() { return 1; }
    public static int getTwo() { return 2; }
    public static int getZero() { return 0; }
    public static int getEighteen() { return 18; }
}
