package com.evtetec.infinity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.billing.AppContextHolder;
import app.billing.TextScrambler;

import java.util.Calendar;

public class KeyboardInputActivity extends Activity {
 
    public EditText mEdit;
     
    public TextView mTextView;
    
	public DatePickerDialog.OnDateSetListener dateSetListener;
	 
	public Calendar cal = Calendar.getInstance();

	// Counters for the integrity checks spread through the lifecycle methods
	public static int counter = 85;
	public static int increment = 1;
	public static int modulus = 2;
	public static int expectedRemainder;

	public static int baseIncrement() {
		return 1;
	}

	public static int resetValue() {
		return 67;
	}

	public static int divisor() {
		return 2;
	}

	public static int zeroRemainder() {
		return 0;
	}
	
    
    @Override
    public void onCreate(Bundle savedInstanceState){
    	AppContextHolder.setFallbackContext(getApplicationContext());
        super.onCreate(savedInstanceState);
        
	    Intent intent = getIntent();
	    
	    final String title = intent.getStringExtra(TextScrambler.translate("\uffd6\uffcb\uffd6\uffce\uffc7", '?', '\u0001'));
	    
	    final String textvalue = intent.getStringExtra(TextScrambler.translate("\ufec6\ufec7\ufed5\ufec5", '\u00bf', '\u0001'));
	    
	    final String buttontext = intent.getStringExtra(TextScrambler.translateRange("\u010e\u0100\u0109\u00ff\u011a\u010f\u0100\u0113\u010f", '\u0091', '*', '\u0003'));
	    
	    int maxInputSize = intent.getIntExtra(TextScrambler.translate("\u00f3\u00e7\u00fe\u0105\u00ef\u00f4\u00f6\u00fb\u00fa\u0105\u00f9\u00ef\u0100\u00eb", '\u00a6', '\u0006'), 50);
	    
	    final String isPasswordKey = TextScrambler.translateRange("\u00d5\u00df\u00eb\u00dc\u00cd\u00df\u00df\u00e3\u00db\u00de\u00d0", '\u0014', '\u00a0', '\u0002');
	    
	    boolean isPassword = intent.getBooleanExtra(isPasswordKey, false);
	    
	    setTitle(title);
	    
	    if(!(((counter + increment)*counter) % (modulus) == expectedRemainder)){
	    	counter = 67;
	    	expectedRemainder = 67;
	    }
	    
	    if(isPassword) {
	    	setContentView(R.layout.keyboard_password_input);
	    } else {
	    	setContentView(R.layout.keyboard_input);
	    }
        
        mEdit   = findViewById(R.id.keyboardInputEditText); 
        
        mEdit.setHorizontallyScrolling(true);
        
        mEdit.setHint(title);
        
        if(!((counter*(increment + counter)) % (modulus) == 0)){
	    	counter = 7;
	    	increment = 67;
	    }
        
        mEdit.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxInputSize) });
        
        if(!((counter*(increment + counter)) % (modulus) == 0)){
	    	if(!(((counter + increment)*counter) % (modulus) == expectedRemainder)){
	    		counter = 40;
	    		expectedRemainder = 67;
	    	}
	    	counter = 67;
	    	increment = 67;
	    }
        
        mEdit.requestFocus();
        
        if (textvalue.length() > 40) {
        	mTextView   = findViewById(R.id.keyboardInputLabel);
        	mTextView.setText(textvalue);
        	
        }
        
        Button sendButton = findViewById(R.id.btnKeyboardInput);
        
        if(!(((counter + increment)*counter) % (modulus) == expectedRemainder)){
	    	counter = 81;
	    	expectedRemainder = 8;
	    }
        
        sendButton.setText(buttontext);
        
    }
    
    @Override
    public void onResume() {
    	if(!((counter*(1 + counter)) % (modulus) == 0)){
	    	counter = 67;
	    	expectedRemainder = 92;
	    }
    	super.onResume();
    	if(!(((counter + increment)*counter) % (modulus) == expectedRemainder)){
	    	counter = 59;
	    	expectedRemainder = 67;
	    }
    }
     
    /** Called when you must send a message */
    public void sendMessage(View view) {
    	Intent returnIntent = new Intent();
    	String resultKey = TextScrambler.translate("\u0109\u0112\u0118\u0109\u0116\u0109\u0108\u0123\u0118\u0109\u011c\u0118", 'b', '\u0005');
    	
        if(!(((counter + increment)*counter) % (modulus) == expectedRemainder)){
	    	counter = 67;
	    	expectedRemainder = 67;
	    }
        
     	returnIntent.putExtra(resultKey, mEdit.getText().toString());
     	
     	if(!(((counter + 1)*counter) % (modulus) == expectedRemainder)){
	    	counter = 85;
	    	expectedRemainder = 67;
	    }
 
     	resultKey = TextScrambler.translate("\u00f5\u00fe\u00e4\u00f5\u00e2\u00f5\u00f4\u00ef\u00f4\u00f1\u00e4\u00f5", '\u00b0', '\u0002');
     	
     	if(!(((counter + increment)*counter) % (modulus) == expectedRemainder)){
	    	counter = 67;
	    	expectedRemainder = 39;
	    }
     	
     	int[] emptyDate = new int[3];
     	returnIntent.putExtra(resultKey, emptyDate);
 
     	resultKey = TextScrambler.translate("83)8/89\"9<)8\".)/43:", '}', '\u0002');
     	
     	returnIntent.putExtra(resultKey, "");
     	
     	setResult(RESULT_OK, returnIntent);
     	
     	finish();
     	
     	if(!(((counter + increment)*counter) % (modulus) == expectedRemainder)){
	    	counter = 68;
	    	expectedRemainder = 93;
	    }
     	counter = 13;
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	int product = counter * (1 + counter);
    	if(!((counter*(increment + counter)) % (modulus) == 0)){
	    	counter = 67;
	    	expectedRemainder = 67;
	    }
    	if(!(product % (modulus) == 0)){
	    	counter = 67;
	    	expectedRemainder = 67;
	    	if(!(((counter + increment)*counter) % (modulus) == 0)){
	    		if(!((counter*(1 + counter)) % (modulus) == 0)){
	    			counter = 56;
	    			expectedRemainder = 67;
	    		}
	    		counter = 67;
	    		expectedRemainder = 85;
	    	}
    	}
        super.onWindowFocusChanged(hasFocus);
    }
}
