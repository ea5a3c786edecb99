package bt.android.util;

import android.app.Activity;

import bt.android.elixir.util.ImageData;

import java.util.Stack;

/**
 * Loads images on one background thread and shows them on the UI thread; the newest request per
 * displayer wins.
 */
public abstract class ImageLoader<ImageSource>
{
   class LoaderThread extends Thread
   {
      public LoaderThread()
      {
         super( "LoaderThread" );
      }

      @Override
      public void run()
      {
         try
         {
            loader:
            while ( !isInterrupted() )
            {
               // An if rather than a loop: a spurious wake just finds the stack empty below and
               // goes round again.
               synchronized ( ImageLoader.this.imagesQueue.imagesToLoad )
               {
                  //Thread waits until there are images to load
                  if ( ImageLoader.this.imagesQueue.imagesToLoad.isEmpty() )
                     ImageLoader.this.imagesQueue.imagesToLoad.wait();
               }

               ImageToLoad<ImageSource> itl = null;
               synchronized ( ImageLoader.this.imagesQueue.imagesToLoad )
               {
                  if ( !ImageLoader.this.imagesQueue.imagesToLoad.isEmpty() )
                     itl = ImageLoader.this.imagesQueue.imagesToLoad.pop();
               }

               if ( isInterrupted() )
                  break;

               if ( itl != null )
               {
                  itl.image = loadImage( itl.imageSource );
                  // A newer request for the same displayer is waiting, so this result is dropped
                  // rather than shown and then overwritten.
                  synchronized ( ImageLoader.this.imagesQueue.imagesToLoad )
                  {
                     //Skip if queue has any with same display
                     //(ie. there are newer entries that will replace this)
                     for ( ImageToLoad<ImageSource> i : ImageLoader.this.imagesQueue.imagesToLoad )
                        if ( i.imageDisplayer == itl.imageDisplayer )
                           continue loader;
                  }

                  ImageLoader.this.activity.runOnUiThread( itl );
               }

               // Thread.interrupted clears the flag as it checks it; an interrupt arriving during
               // loadImage ends the loop here.
               if ( Thread.interrupted() )
                  break;
            }
         }
         catch ( InterruptedException e )
         {
            //allow thread to exit
         }
      }
   }

   /**
    * Used to display image.
    */
   public interface ImageDisplayer
   {
      public void displayImage( ImageData image );
   }

   /**
    * Queue containing images to load.
    */
   static class ImageQueue<ImageSource>
   {
      /**
       * Queue of images to load.
       */
      private Stack<ImageToLoad<ImageSource>> imagesToLoad = new Stack<ImageToLoad<ImageSource>>();

      /**
       * Walks backwards so removing an index does not shift the entries still to be checked.
       */
      public void remove( ImageDisplayer imageDisplayer )
      {
         synchronized ( this.imagesToLoad )
         {
            for ( int i = this.imagesToLoad.size() - 1; i >= 0; --i )
            {
               if ( this.imagesToLoad.get( i ).imageDisplayer == imageDisplayer )
                  imagesToLoad.remove( i );
            }
         }
      }
   }

   /**
    * Displays image in UI thread.
    */
   static class ImageToLoad<ImageSource> implements Runnable
   {
      /**
       * Source which will determine thumbnail.
       */
      public ImageSource imageSource;
      /**
       * Used to display image.
       */
      public ImageDisplayer imageDisplayer;
      /**
       * Loaded image data.
       */
      public ImageData image;

      public ImageToLoad( ImageSource imageSource, ImageDisplayer imageDisplayer )
      {
         this.imageSource = imageSource;
         this.imageDisplayer = imageDisplayer;
      }

      @Override
      public void run()
      {
         // A null image leaves the stub shown by displayImage in place.
         if ( this.image != null )
            this.imageDisplayer.displayImage( this.image );
      }

   }

   /**
    * Activity needed for UI access.
    */
   protected Activity activity;
   /**
    * Default image.
    */
   protected ImageData imageStub;
   /**
    * Thread performing image loading in background.
    */
   protected LoaderThread loaderThread;
   /**
    * Queue of images to load.
    */
   protected ImageQueue<ImageSource> imagesQueue = new ImageQueue<ImageSource>();

   public ImageLoader( Activity activity, ImageData imageStub )
   {
      this.activity = activity;
      this.imageStub = imageStub;
   }

   /**
    * The stub is shown first, so a null source leaves the displayer showing the stub.
    */
   public void displayImage( ImageSource imageSource, ImageDisplayer imageDisplayer )
   {
      imageDisplayer.displayImage( this.imageStub );

      // Drops older pending requests for the same displayer, so a reused view gets only its latest
      // image, or keeps the stub.
      this.imagesQueue.remove( imageDisplayer );

      if ( imageSource == null )
         return;

      ImageToLoad<ImageSource> p = new ImageToLoad<ImageSource>( imageSource, imageDisplayer );
      synchronized ( this.imagesQueue.imagesToLoad )
      {
         this.imagesQueue.imagesToLoad.push( p );
         // Wakes the loader thread if it is waiting on the empty stack.
         this.imagesQueue.imagesToLoad.notifyAll();
      }

      //start thread if it's not started yet
      if ( this.loaderThread == null )
      {
         this.loaderThread = new LoaderThread();
         this.loaderThread.start();
      }
   }

   /**
    * Loads image based on source data.
    */
   public abstract ImageData loadImage( ImageSource imageSource );

   /**
    * Stops any activity.
    */
   public void stop()
   {
      // After stop, the next displayImage call starts a fresh thread.
      if ( this.loaderThread != null )
      {
         this.loaderThread.interrupt();
         this.loaderThread = null;
      }
   }
}
