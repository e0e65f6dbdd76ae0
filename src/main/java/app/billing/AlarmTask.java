package app.billing;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evtetec.infinity.service.NotifyService;

import java.util.Calendar;

public class AlarmTask implements Runnable{

    private final Context context;
    private final AlarmManager alarmManager;
    private final Calendar calendar;
    private String message;
    private String title;
    private int requestCode;
    //constructors
    public AlarmTask(Context context , Calendar calendar , final String message , final String title , final int requestCode){
        this.context = context;
        this.alarmManager =  (AlarmManager)context.getSystemService(TextScrambler.translate("",'p','*','\u0003'));
        this.calendar = calendar;//calendar which contains a dateTime object which indicates when the alarm must be triggered
        this.message = message;
        this.title = title;
        this.requestCode = requestCode;

    }

    @Override
    public void run() {
        // when registering the alarm intent pass a pending intent by calling getService()
        Intent intent = new Intent(context , NotifyService.class);
        intent.putExtra(TextScrambler.translate("",'\u00ac','s','\u0001') , true);
        intent.putExtra(TextScrambler.translate("",'\u001a','\u0089','\u0002') , message);
        intent.putExtra(TextScrambler.translateCompact("",'3','\u0003') , title);
        intent.putExtra(TextScrambler.translateCompact("",'p','\u0002') , requestCode);
        PendingIntent pendingIntent = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //let's cancel the prev intent
        alarmManager.cancel(pendingIntent);
        //set the alarm to the new arranged cal.object!
        alarmManager.set(AlarmManager.RTC,  this.calendar.getTimeInMillis(), pendingIntent);
    }

}//end of class AlarmTask
