/*
 * Fills a byte array from a stream, reading repeatedly until the array is full or the stream ends.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils
{
    public static int readFully(InputStream input, byte[] buffer) throws IOException
    {
        int readSize;
        int bytesReadTotal = 0;
        int bufferSize = buffer.length;

        while (bytesReadTotal < bufferSize)
        {
            readSize = input.read(buffer, bytesReadTotal, bufferSize - bytesReadTotal);

            // At end of stream the loop stops early, so the returned total can be less than the
            // buffer length.
            if (readSize < 0)
            {
                break;
            }

            bytesReadTotal += readSize;
        }

        return bytesReadTotal;
    }
}
