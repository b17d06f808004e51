/*
 * Scrambles the first bytes of a file in place, at most 1000, by XOR-ing each byte with its own
 * offset through a read-write memory mapping, and returns whether this worked. XOR is its own
 * inverse, so running it twice on the same file restores the original bytes.
 */
package com.gardario.haofangfa.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class FileEncryptor {

    // 加密文件的方法
    public static boolean encryptFile(String filePath) {
        try {
            File file = new File(filePath);
            RandomAccessFile raf = new RandomAccessFile(file, "rw");

            // 获取文件长度（字节）
            long fileLength = raf.length();

            // 只读取前1000个字节
            int headerLength = (fileLength < 1000) ? (int) fileLength : 1000;

            // 使用内存映射获取头部区域
            FileChannel channel = raf.getChannel();
            MappedByteBuffer headerBuffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, headerLength);

            // 对头部每一个字节应用异或操作
            for (int i = 0; i < headerLength; i++) {
                byte currentByte = headerBuffer.get(i);
                // The cast keeps only the low 8 bits of i, so offset 300 uses key 44.
                byte encryptedByte = (byte) (currentByte ^ i); // 使用索引作为异或的密钥
                headerBuffer.put(i, encryptedByte);
            }

            // 确保数据写回文件
            headerBuffer.force();
            ((Buffer) headerBuffer).clear();

            // 关闭资源
            channel.close();
            raf.close();
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.logDebug("加密失败" + e.getMessage());
            return false;
        }
    }

}
