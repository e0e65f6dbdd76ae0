/*
 * Binder that holds the ScheduleService given at construction, so whoever receives this binder can
 * reach that service object directly.
 */
package app.billing;

import android.os.Binder;

import com.evtetec.infinity.service.ScheduleService;

public class ScheduleBinder extends Binder {
   public final ScheduleService service;

   public ScheduleBinder(ScheduleService service) {
      this.service = service;
   }

   public ScheduleService getService() {
      return this.service;
   }
}
