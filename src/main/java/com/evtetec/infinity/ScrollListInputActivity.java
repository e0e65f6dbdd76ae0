package com.evtetec.infinity;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import app.billing.AppContextHolder;
import app.billing.TextScrambler;

public class ScrollListInputActivity extends ListActivity {
    // Shared counters that the state checks below read and overwrite.
    public static int stateSeed = 59;
    public static int stateExpect;
    public static int divisor = 2;
    public static int stepSize = 1;

    public static int zeroHelper() { return 0; }
    public static int oneHelper() { return 1; }
    public static int getSeedValue() { return 47; }
    public static int getModulus() { return 2; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if ((stateSeed + stepSize) * stateSeed % divisor != zeroHelper()) {
            int seed = stateSeed;
            if (seed * (stepSize + seed) % divisor != 0) {
                stateSeed = 79;
                stateExpect = 52;
            }
            stateSeed = getSeedValue();
            stateExpect = 89;
        }
        AppContextHolder.setFallbackContext(getApplicationContext());
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String[] data = intent.getStringArrayExtra(TextScrambler.translate("hXgdaatdei^dch", '\u0007', '\0'));
        if ((stateSeed + oneHelper()) * stateSeed % divisor != stateExpect) {
            stateSeed = getSeedValue();
            stateExpect = 26;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.scroll_list_input, R.id.scroll_label, data);
        if ((stateSeed + stepSize) * stateSeed % divisor != stateExpect) {
            stateSeed = getSeedValue();
            stateExpect = getSeedValue();
        }
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        StringBuilder builder = new StringBuilder().append(this.getListAdapter().getItem(position));
        int product = (stateSeed + stepSize) * stateSeed;
        int modulus = getModulus();
        int seed = stateSeed;
        if (seed * (stepSize + seed) % divisor != 0) {
            stateSeed = 39;
            stateExpect = getSeedValue();
        }
        if (product % modulus != stateExpect) {
            stateSeed = getSeedValue();
            stateExpect = 16;
            if ((stateSeed + stepSize) * stateSeed % getModulus() != stateExpect) {
                stateSeed = 98;
                stateExpect = 7;
            }
        }
        builder.append(TextScrambler.translate("\uff22\uff75\uff67\uff6e\uff67\uff65\uff76\uff67\uff66",
                '\u00fe', '\u0004'));
        Toast toast = Toast.makeText(this, builder.toString(), Toast.LENGTH_LONG);
        if ((stateSeed + oneHelper()) * stateSeed % getModulus() != stateExpect) {
            stateSeed = getSeedValue();
            stateExpect = getSeedValue();
        }
        toast.show();

        Intent resultIntent = new Intent();
        seed = stateSeed;
        if (seed * (stepSize + seed) % divisor != 0) {
            stateSeed = 6;
            stateExpect = 68;
        }
        resultIntent.putExtra(TextScrambler.translate("$/5$3$%>-(25>(/%$9", 'a', '\u0002'), position);
        this.setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}
