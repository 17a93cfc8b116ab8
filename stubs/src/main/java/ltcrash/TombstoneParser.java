// Stand-in for the native crash-capture library's log parser (library not in the tree).
package ltcrash;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TombstoneParser {

    /**
     * Reads the "key: value" lines at the head of a log written by LTBase_XCrash (up to the first
     * empty line) and returns them as JSON object text.
     */
    public static String parse(String logPath, String emergency) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        BufferedReader br = new BufferedReader(new FileReader(logPath));
        try {
            String line;
            while ((line = br.readLine()) != null && line.length() > 0) {
                int i = line.indexOf(": ");
                if (i > 0) {
                    map.put(line.substring(0, i), line.substring(i + 2));
                }
            }
        } finally {
            br.close();
        }
        return new JSONObject(map).toString();
    }
}
