package com.renbevex.czy.util;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void takenNameGetsTheNextFreeCopyName() throws Exception {
        // The base name and its first copy are both taken, so the loop steps twice: (1) is taken,
        // and (2) is free.
        folder.newFile("A-20240101120000.jpg");
        folder.newFile("A-20240101120000(1).jpg");
        String path = new File(folder.getRoot(), "A-20240101120000.jpg").getPath();
        // As BaseActivity names a capture: ask for copy names until the path is free.
        while (FileUtils.fileIsExists(path)) {
            // The copy name is joined to the folder and ".jpg" again, so it must come back bare.
            path = folder.getRoot() + File.separator + FileUtils.getCopyNameFromOriginal(path) + ".jpg";
        }
        assertEquals("A-20240101120000(2).jpg", new File(path).getName());
    }
}
