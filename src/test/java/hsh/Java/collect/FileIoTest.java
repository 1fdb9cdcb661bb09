/*
 * Tests the file helpers inside a JUnit temporary folder. Text written in a named charset reads
 * back unchanged, and a write with the flag off fails once the file exists. A byte copy creates
 * the missing parent directories and will not replace an existing target. Reads of missing files
 * return null, and quiet closing swallows an exception from close and accepts null.
 */
package hsh.Java.collect;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.storage.PathUtils;

public class FileIoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writeReadAndCopy() throws IOException {
        String a = new File(tmp.getRoot(), "a.txt").getPath();
        assertTrue(FileIo.writeText(a, "你好 world", false, "GBK"));
        // With the flag off, writing to an existing file fails. The flag on at the later byte
        // write replaces the content rather than appending, since exactly three bytes read back.
        assertFalse(FileIo.writeText(a, "other", false, "GBK"));
        assertEquals("你好 world", FileIo.readText(a, "GBK"));
        // In GBK each of the two Chinese characters takes two bytes, and the space and five
        // letters take one each: 2*2 + 1 + 5 = 10.
        assertEquals(10, FileIo.readBytes(a).length);
        assertTrue(FileIo.writeBytes(a, new byte[] { 1, 2, 3 }, true));
        assertArrayEquals(new byte[] { 1, 2, 3 }, FileIo.readBytes(a));

        String copy = new File(tmp.getRoot(), "sub/dir/b.bin").getPath();
        // The target's sub/dir parents do not exist yet, so the copy has to create them.
        assertTrue(PathUtils.copyFile(a, copy, false));
        assertArrayEquals(new byte[] { 1, 2, 3 }, FileIo.readBytes(copy));
        assertFalse(FileIo.copyFile(a, copy, false));
        assertEquals(new File(tmp.getRoot(), "sub/dir").getPath(), FilePaths.getParentPath(new File(copy)));
        // A bare file name has no parent, so the result is the empty string, not null.
        assertEquals("", FilePaths.getParentPath(new File("name")));
    }

    @Test
    public void missingFilesAndBadInput() {
        String missing = new File(tmp.getRoot(), "none").getPath();
        assertNull(FileIo.readBytes(missing));
        assertNull(FileIo.readText(missing, "UTF-8"));
        assertFalse(FileIo.copyFile(missing, missing + "2", true));
        assertFalse(FileIo.writeText(missing, "x", true, "no-such-charset"));
        // The failed write with an unknown charset must leave no file behind.
        assertFalse(new File(missing).exists());
        // A one-element array lets the anonymous stream record that close ran.
        final boolean[] closed = { false };
        StreamUtils.closeQuietly(new OutputStream() {
            @Override
            public void write(int b) {
            }

            @Override
            public void close() throws IOException {
                closed[0] = true;
                throw new IOException("close failed");
            }
        });
        assertTrue(closed[0]);
        StreamUtils.closeQuietly(null);
    }
}
