/*
 * Sends the update dialog's button clicks back to the activity that owns the VersionCheckTask
 * passed as outer.
 */
package my.com.britera.ui;

import android.content.DialogInterface;

// Handles the update dialog buttons; action tells which button this listener serves.
public final class UpdateDialogListener implements DialogInterface.OnClickListener {
   public final int action;

   public final Object outer;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Codes 0 and 2 open the store, 1 finishes the activity, and 3 dismisses the dialog and
      // continues; outer must be a VersionCheckTask or the cast fails.
      switch(this.action) {
      case 0:
         SplashAct.openPlayStore(((SplashAct.VersionCheckTask)this.outer).getActivity());
         return;
      case 1:
         ((SplashAct.VersionCheckTask)this.outer).getActivity().finish();
         return;
      case 2:
         SplashAct.openPlayStore(((SplashAct.VersionCheckTask)this.outer).getActivity());
         return;
      case 3:
         dialog.dismiss();
         SplashAct.openNextScreen(((SplashAct.VersionCheckTask)this.outer).getActivity());
         return;
      default:
         throw null;
      }
   }

   public UpdateDialogListener(int action, Object outer) {
      this.action = action;
      this.outer = outer;
   }
}
