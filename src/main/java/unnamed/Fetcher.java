/*
 * Sends a command to the quote service, over a raw socket or an HTTP GET as chosen per instance,
 * and turns the reply into text rows. request builds the command string. execute fetches the bytes
 * and tries to decompress them, falling back to the raw bytes. It then decodes the result as
 * UTF-8, splits it on newlines and checks a leading count line. The first row starting with "AD;"
 * is taken out and parked in a static slot that every instance shares; takePendingAd hands it out
 * and clears it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.HttpConnection;
import javax.microedition.io.StreamConnection;

/**
 * Fetches quote data from the ticker API over a socket or HTTP and parses the
 * newline-delimited response into a list of rows.
 */
public final class Fetcher {
    private boolean useSocket;
    /**
     * Shared by all instances: a later reply with an ad replaces one not yet taken.
     */
    private static ThemeData pendingAd = null;

    public Fetcher(boolean useSocket) {
        this.useSocket = useSocket;
    }

    /**
     * For command "quote" and args A and B, the request sent is QUOTE(A,B): the command is
     * upper-cased and the args are joined with commas.
     */
    public final boolean request(String command, Vector args, Vector responseLines) {
        String joinedArgs = StringUtil.joinVector(args, ",");
        return execute(new StringBuffer().append(command.toUpperCase()).append("(").append(joinedArgs).append(")").toString(), responseLines);
    }

    private boolean execute(String request, Vector responseLines) {
        // Cleared first so rows from an earlier call never mix with this reply; after a false
        // return past the split it may still hold the unchecked lines, count line included.
        responseLines.removeAllElements();
        byte[] data = null;
        if (this.useSocket) {
            data = fetchViaSocket(request);
        } else {
            data = fetchViaHttp(request);
        }
        // A null array means the fetch failed, and an empty reply is treated as a failure too.
        if (data == null || data.length == 0) {
            return false;
        }
        String responseText = "";
        try {
            // Any exception from decompression falls back to decoding the raw bytes, so
            // uncompressed replies are read as well; if UTF-8 decoding itself fails, the text
            // stays empty.
            byte[] decoded = Decompressor.decompress(data);
            responseText = new String(decoded, 0, decoded.length, "UTF-8");
        } catch (Exception e) { 
            try {
                responseText = new String(data, 0, data.length, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
            }
        }
        String[] lines = StringUtil.split(responseText, "\n");
        for (int i = 0; i < lines.length; i++) {
            responseLines.addElement(lines[i]);
        }
        if (responseLines.size() < 1) {
            return false;
        }
        // the first line holds the number of rows that follow
        Enumeration e = responseLines.elements();
        // A first line that is not a decimal integer fails like a wrong count. For "2\nA\nB", the
        // count 2 matches the two rows.
        int expectedLines;
        try {
            expectedLines = Integer.parseInt(e.nextElement().toString());
        } catch (NumberFormatException ex) {
            return false;
        }
        if (expectedLines != responseLines.size() - 1) {
            return false;
        }
        // The count line is dropped, so on success the caller sees only data rows.
        responseLines.removeElementAt(0);
        // Only the first ad row is removed, and the loop breaks right after the removal instead of
        // going on over the changed vector; for "AD;xyz" the theme gets "xyz".
        for (e = responseLines.elements(); e.hasMoreElements();) {
            String line = e.nextElement().toString();
            if (line.startsWith("AD;")) {
                pendingAd = new ThemeData(line.substring(3));
                responseLines.removeElement(line);
                break;
            }
        }
        return true;
    }

    /**
     * Writes the request plus a newline, then reads until end of stream. An Exception yields null,
     * while any other Throwable returns the bytes read so far. Each stream and the connection are
     * closed separately, so one failing close does not skip the rest.
     */
    private static byte[] fetchViaSocket(String request) {
        OutputStream os = null;
        DataOutputStream dos = null;
        InputStream is = null;
        DataInputStream dis = null;
        StreamConnection connection = null;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        String url = "socket://www.quotes.example:10001";
        try {
            connection = (StreamConnection) NetConnector.open(url, 3, 3000);
            os = connection.openOutputStream();
            dos = new DataOutputStream(os);
            dos.write(new StringBuffer().append(request).append("\n").toString().getBytes());
            dos.flush();
            is = connection.openInputStream();
            dis = new DataInputStream(is);
            int b;
            while ((b = dis.read()) != -1) {
                buf.write(b);
            }
        } catch (Exception e) {
            buf = null;
        } catch (Throwable t) {
        }
        try {
            if (dis != null) {
                dis.close();
            }
        } catch (Exception ex) {
        }
        try {
            if (dos != null) {
                dos.close();
            }
        } catch (Exception ex) {
        }
        try {
            if (os != null) {
                os.close();
            }
        } catch (Exception ex) {
        }
        try {
            if (is != null) {
                is.close();
            }
        } catch (Exception ex) {
        }
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (Exception ex) {
        }
        return buf == null ? null : buf.toByteArray();
    }

    /**
     * The request is appended to the query string as is. Streams are closed in finally, so they
     * are released on every path.
     */
    private static byte[] fetchViaHttp(String request) {
        String url = new StringBuffer().append("http://www.quotes.example/api.php?q=").append(request).toString();
        HttpConnection connection = null;
        DataInputStream dis = null;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            connection = (HttpConnection) NetConnector.open(url, 3, 3000);
            dis = connection.openDataInputStream();
            int b;
            while ((b = dis.read()) != -1) {
                buf.write(b);
            }
        } catch (Exception e) {
            buf = null;
            e.printStackTrace();
        } catch (Throwable t) {
            // the data read so far is still returned
        } finally {
            try {
                if (dis != null) {
                    dis.close();
                }
            } catch (Exception ex) {
            }
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (Exception ex) {
            }
        }
        return buf == null ? null : buf.toByteArray();
    }

    /**
     * Reading clears the slot, so each ad is returned at most once.
     */
    public static ThemeData takePendingAd() {
        ThemeData data = pendingAd;
        pendingAd = null;
        return data;
    }
}
