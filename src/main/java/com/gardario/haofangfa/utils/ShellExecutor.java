package com.gardario.haofangfa.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Static-only helper that feeds commands to one shell process through its standard input.
 */
public final class ShellExecutor {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * 执行 shell 命令（ROOT 权限由参数决定）
     *
     * @param command 要执行的命令
     * @param isRoot  true 需要 ROOT 权限，false 普通权限
     * @return 执行结果（退出码、标准输出、错误输出）
     */
    public static CommandResult execute(String command, boolean isRoot) {
        // Always captures standard output and error output.
        return runCommands(new String[]{command}, isRoot, true);
    }

    /**
     * 执行多条 shell 命令
     *
     * @param commands      命令数组
     * @param isRoot        是否以 ROOT 身份执行
     * @param isCaptureOutput 是否捕获标准输出和错误输出
     * @return 命令执行结果
     */
    public static CommandResult runCommands(String[] commands, boolean isRoot, boolean isCaptureOutput) {
        // Stays -1 when the array is empty or starting or waiting on the process throws. With an
        // empty array, output and errorOutput are both null.
        int exitCode = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(exitCode, null, null);
        }

        Process process = null;
        BufferedReader successReader = null;
        BufferedReader errorReader = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;

        DataOutputStream os = null;
        try {
            // 获取 shell 进程
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            if (!isCaptureOutput) {
                // Output that is not captured goes nowhere, so the shell never blocks on a pipe that no one reads.
                os.writeBytes("exec >/dev/null 2>&1" + LINE_SEPARATOR);
            }

            // 写入命令
            for (String command : commands) {
                // Null entries are skipped, and the remaining commands run in array order in the
                // same shell.
                if (command != null) {
                    os.write(command.getBytes());
                    os.writeBytes(LINE_SEPARATOR);
                    os.flush();
                }
            }
            // 退出 shell
            os.writeBytes("exit" + LINE_SEPARATOR);
            os.flush();

            // 读取标准输出和错误输出
            // They are read before waiting: a process that fills a pipe waits until it is read.
            if (isCaptureOutput) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
                errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));

                // The error output is read on its own thread while the standard output is read here,
                // so neither pipe fills while the other one is read.
                final BufferedReader errorLines = errorReader;
                final StringBuilder errorText = errorMsg;
                Thread errorThread = new Thread(() -> {
                    try {
                        String errorLine;
                        if ((errorLine = errorLines.readLine()) != null) {
                            errorText.append(errorLine);
                            while ((errorLine = errorLines.readLine()) != null) {
                                errorText.append(LINE_SEPARATOR).append(errorLine);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
                errorThread.start();
                String line;
                // The first line is appended without a separator, so the text has no leading or
                // trailing separator. Output "a\nb\n" becomes "a" + separator + "b".
                if ((line = successReader.readLine()) != null) {
                    successMsg.append(line);
                    while ((line = successReader.readLine()) != null) {
                        successMsg.append(LINE_SEPARATOR).append(line);
                    }
                }
                errorThread.join();
            }

            // 等待进程结束
            exitCode = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike, so streams are closed and the process is
            // destroyed in every case.
            StreamUtils.closeQuietly(os, successReader, errorReader);
            if (process != null) {
                process.destroy();
            }
        }

        return new CommandResult(exitCode,
                successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString());
    }

    /**
     * 命令执行结果封装类
     */
    public static class CommandResult {
        /** 退出码 */
        public int exitCode;
        /** 标准输出内容 */
        public String output;
        /** 错误输出内容 */
        public String errorOutput;

        public CommandResult(int exitCode, String output, String errorOutput) {
            this.exitCode = exitCode;
            this.output = output;
            this.errorOutput = errorOutput;
        }
    }
}
