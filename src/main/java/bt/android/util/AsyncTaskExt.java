/*
 * Extends AsyncTask so that a listener is told when a task starts and finishes, with an optional
 * please-wait dialog around the background work. onPreExecute calls the listener and opens the
 * dialog, and onPostExecute closes the dialog and stores the result. Because the result is kept, a
 * listener attached later through setListener is told at once. showProgressDialog must be called
 * before execute, since the flag is read only in onPreExecute.
 */
package bt.android.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import bt.android.elixir.R;

/**
 * Extended AsyncTask.
 *
 * @param <Result> type of result
 * @param <Params> type of parameters
 */
public abstract class AsyncTaskExt<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{

   protected Context context;
   private AsyncTaskExtListener<Params, Progress, Result> listener;
   private ProgressDialog progressDialog;
   private boolean showProgressDialog;
   /**
    * Set in onPostExecute so that setListener can replay the stored result to a listener attached
    * after the task finished.
    */
   private boolean completed;
   private Result result;

   /**
    * Creates a new AsyncTaskExt.
    *
    * @param context  context for task
    * @param listener listener
    */
   public AsyncTaskExt( Context context, AsyncTaskExtListener<Params, Progress, Result> listener )
   {
      super();
      this.context = context;
      this.listener = listener;
   }

   /**
    * Show progress dialog (need to call it to enable).
    *
    * @return task for chaining
    */
   public AsyncTaskExt<Params, Progress, Result> showProgressDialog()
   {
      this.showProgressDialog = true;
      return this;
   }

   @Override
   protected final void onPreExecute()
   {
      if ( this.listener != null )
         this.listener.onTaskPreExecute( this );

      if ( this.showProgressDialog )
         this.progressDialog = ProgressDialog.show( this.context, "", this.context.getText( R.string.please_wait ), true, false );
   }

   @Override
   protected final void onPostExecute( Result result )
   {
      this.completed = true;
      this.result = result;

      if ( this.progressDialog != null )
      {
         // Any exception from dismiss is ignored, so the field is still cleared and the listener
         // is still notified.
         try
         {
            this.progressDialog.dismiss();
         }
         catch ( Exception e )
         {
         }
         this.progressDialog = null;
      }

      this.notifyCompleted();
   }

   protected void notifyCompleted()
   {
      if ( this.listener != null )
         this.listener.onTaskPostExecute( this, this.result );
   }

   public void setListener( AsyncTaskExtListener<Params, Progress, Result> listener )
   {
      this.listener = listener;
      // Before completion the new listener simply waits for onPostExecute; after it, the listener
      // receives the stored result right away.
      if ( this.completed )
         this.notifyCompleted();
   }

   public interface AsyncTaskExtListener<Params, Progress, Result>
   {

      public void onTaskPreExecute( AsyncTaskExt<Params, Progress, Result> task );

      public void onTaskPostExecute( AsyncTaskExt<Params, Progress, Result> task, Result result );
   }
}
