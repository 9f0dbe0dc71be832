package com.belrovio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Native graphics mode makes drawing produce real pixels, which the pixel checks below depend on.
 */
@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates the parent directories first, so nested names such as "inner/c.txt" can be written.
     */
    private File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void filesZippedWithPasswordOpenOnlyWithIt() throws Exception {
        File a = write(new File(tmp.getRoot(), "a.txt"), "first");
        File b = write(new File(tmp.getRoot(), "b.txt"), "second");
        String zipPath = new File(tmp.getRoot(), "files.zip").getPath();
        // The null between the two files is skipped: the archive is still written to the given
        // path, and both files come back out.
        File zip = ZipUtils.zipFiles(new File[]{a, null, b}, zipPath, "pw123");
        assertEquals(zipPath, zip.getPath());

        File out = tmp.newFolder("out");
        // A password-protected archive does not extract without its password; the result is false
        // rather than an exception.
        assertFalse(ZipUtils.unzipFile(zip, null, out.getPath()));
        assertTrue(ZipUtils.unzipFile(zip, "pw123", out.getPath()));
        assertEquals("first", read(new File(out, "a.txt")));
        assertEquals("second", read(new File(out, "b.txt")));
        // An empty file array gives null, not an empty archive.
        assertNull(ZipUtils.zipFiles(new File[0], zipPath, null));
    }

    @Test
    public void folderAndSingleFileZipWithoutPassword() throws Exception {
        File folder = tmp.newFolder("docs");
        write(new File(folder, "inner/c.txt"), "deep");
        // An empty password makes an unencrypted archive. Entries keep the folder's own name as
        // their top level, so the file comes out as docs/inner/c.txt.
        File zip = ZipUtils.zipFolder(folder, new File(tmp.getRoot(), "folder.zip").getPath(), "");
        File out = tmp.newFolder("out");
        assertTrue(ZipUtils.unzipFile(zip, null, out.getPath()));
        assertEquals("deep", read(new File(out, "docs/inner/c.txt")));

        File single = ZipUtils.zipFile(new File(folder, "inner/c.txt"), new File(tmp.getRoot(), "one.zip").getPath(), null);
        File out2 = tmp.newFolder("out2");
        // A single file is stored under its bare name, and a password given for an unencrypted
        // archive does no harm.
        assertTrue(ZipUtils.unzipFile(single, "unused", out2.getPath()));
        assertEquals("deep", read(new File(out2, "c.txt")));
        // A folder that does not exist gives null.
        assertNull(ZipUtils.zipFolder(new File(tmp.getRoot(), "missing"), "x.zip", null));
    }
}
