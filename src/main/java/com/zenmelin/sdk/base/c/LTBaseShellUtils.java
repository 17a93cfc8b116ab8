/*
 * Runs a batch of shell commands through one sh process, or su when isRoot is true. The commands
 * go in on standard input, the output is drained, and the exit status is returned.
 */
package com.zenmelin.sdk.base.c;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class LTBaseShellUtils {

    /**
     * Runs the commands one per line in a single sh (su when isRoot) and waits for it to end.
     *
     * @return the shell's exit code
     */
    public static int execCommand(List<String> commands, boolean isRoot) throws Exception {
        // stderr is merged into stdout, so the single drain loop below empties both streams.
        Process process = new ProcessBuilder(isRoot ? "su" : "sh").redirectErrorStream(true).start();
        OutputStream os = process.getOutputStream();
        for (String command : commands) {
            os.write((command + "\n").getBytes());
        }
        // Closing stdin ends the script; without it the shell would keep waiting for input and
        // waitFor would never return.
        os.close();
        // The output is read to the end so that the shell never blocks on a full pipe.
        InputStream is = process.getInputStream();
        byte[] buffer = new byte[1024];
        while (is.read(buffer) != -1) {
        }
        // Blocks until the process exits; the value is the exit code of the shell, normally that
        // of the last command run.
        return process.waitFor();
    }
}
