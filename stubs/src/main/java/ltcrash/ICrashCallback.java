// Stand-in for the native crash-capture library's crash callback (library not in the tree).
package ltcrash;

public interface ICrashCallback {
    void onCrash(String logPath, String emergency);
}
