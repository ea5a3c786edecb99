/*
 * Helpers for files and external storage: existence checks, reading a whole file, its lines or its
 * first line, external storage state, directory lookup, writing text to a file, and draining a
 * stream into a string. The read helpers return null when a file is missing, unreadable or fails
 * to read, logging the error under the "Elixir" tag instead of throwing. The write and stream
 * helpers pass the IOException to the caller instead.
 */
package bt.android.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import bt.android.elixir.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.LinkedList;
import java.util.List;

public class StorageUtil
{
   public static boolean hasFile( File file )
   {
      return file != null && file.exists() && file.canRead();
   }

   public static boolean hasDirectory( File dir )
   {
      return dir != null && dir.exists() && dir.isDirectory();
   }

   public static boolean hasDirectory( String dir )
   {
      // A null path gives false instead of reaching the File constructor.
      return ( dir == null ) ? false : StorageUtil.hasDirectory( new File( dir ) );
   }

   public static boolean isSame( File f1, File f2 ) throws Exception
   {
      // Canonical paths resolve "." and ".." and links, so different spellings of one file compare
      // equal; getCanonicalPath may throw IOException.
      String f1c = ( f1 == null ) ? null : f1.getCanonicalPath();
      String f2c = ( f2 == null ) ? null : f2.getCanonicalPath();
      return Utils.equals( f1c, f2c );
   }

   protected static File getFileIfAvailable( String path )
   {
      File file = new File( path );
      // A File is returned only if it exists and can be read; otherwise null, which each reader
      // treats as nothing to read.
      file = StorageUtil.hasFile( file ) ? file : null;
      return file;
   }

   public static String readFile( Context context, String path )
   {
      String val = null;
      try
      {
         File file = StorageUtil.getFileIfAvailable( path );
         if ( file != null )
         {
            BufferedReader reader = new BufferedReader( new FileReader( file ) );
            StringBuilder sb = new StringBuilder();
            String line;
            try
            {
               while ( ( line = reader.readLine() ) != null )
                  sb.append( line ).append( "\n" );
            }
            finally
            {
               reader.close();
            }
            val = sb.toString();
         }
      }
      catch ( Exception e )
      {
         Log.e( "Elixir", e.getMessage(), e );
      }
      return val;
   }

   public static List<String> readFileLines( Context context, String path )
   {
      try
      {
         File file = StorageUtil.getFileIfAvailable( path );

         if ( file != null )
         {
            BufferedReader reader = new BufferedReader( new FileReader( file ) );
            List<String> lines = new LinkedList<String>();
            String line;

            try
            {
               while ( ( line = reader.readLine() ) != null )
               {
                  lines.add( line );
               }
            }
            finally
            {
               reader.close();
            }
            return lines;
         }
      }
      catch ( Exception e )
      {
         Log.e( "Elixir", e.getMessage(), e );
         // Null on failure, as for a missing file; an existing empty file gives an empty list
         // instead.
         return null;
      }
      return null;
   }

   public static String readFileFirstLine( Context context, String path )
   {
      return StorageUtil.readFileFirstLine( context, new File( path ) );
   }

   public static String readFileFirstLine( Context context, File file )
   {
      String line = null;

      try
      {
         if ( StorageUtil.hasFile( file ) )
         {
            BufferedReader reader = new BufferedReader( new FileReader( file ) );
            try
            {
               // readLine gives null for an empty file, so an empty file and a missing one look
               // the same to the caller.
               line = reader.readLine();
            }
            finally
            {
               reader.close();
            }
         }
      }
      catch ( Exception e )
      {
         Log.e( "Elixir", e.getMessage(), e );
      }

      return line;
   }

   public static boolean canReadExternalFile()
   {
      String state = Environment.getExternalStorageState();
      // A read-only mount counts as readable here but not as writable in canSaveExternalFile.
      return Environment.MEDIA_MOUNTED.equals( state ) || Environment.MEDIA_MOUNTED_READ_ONLY.equals( state );
   }

   public static boolean canSaveExternalFile()
   {
      String state = Environment.getExternalStorageState();
      return Environment.MEDIA_MOUNTED.equals( state );
   }

   public static File getExternalDirectory( String path, boolean create )
   {
      File dir = new File( Environment.getExternalStorageDirectory(), path );
      // The result of mkdirs is ignored, and the File is returned whether or not creation
      // succeeded.
      if ( create && !dir.exists() )
         dir.mkdirs();
      return dir;
   }

   public static File saveExternalFile( File dir, String filename, String text ) throws IOException
   {
      File file = new File( dir, filename );
      // Overwrites any existing file of the same name; the writer is closed in finally even if
      // write throws.
      FileWriter fw = new FileWriter( file );
      try
      {
         fw.write( text );
      }
      finally
      {
         fw.close();
      }
      return file;
   }

   public static String readStreamToString( InputStream inputStream ) throws IOException
   {
      // A null stream yields "" rather than null.
      String str = "";
      if ( inputStream != null )
      {
         Writer writer = new StringWriter();

         char[] buffer = new char[1024];
         Reader reader = null;
         try
         {
            // The bytes are decoded as UTF-8 and copied in chunks of up to 1024 chars.
            reader = new BufferedReader( new InputStreamReader( inputStream, "UTF-8" ) );
            int n;
            while ( ( n = reader.read( buffer ) ) != -1 )
               writer.write( buffer, 0, n );
            writer.close();
         }
         finally
         {
            // Closing the reader also closes the wrapped input stream.
            reader.close();
         }
         str = writer.toString();
      }
      return str;
   }
}
