package cn.cybetro.kitffa;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * StatLog reads stats.yml once per JVM, when it is first used; surefire gives each test class a
 * JVM of its own, and this class has a single test, so that read happens here.
 */
public class StatLogTest extends ServerTest {

    @Test
    public void unreadableStatsAreKeptAsideAndNotWrittenOver() throws Exception {
        // Broken YAML (an unclosed list) is written before the first join, which is when it is
        // read.
        Files.write(new File(DATA, "stats.yml").toPath(), "kills: [".getBytes(StandardCharsets.UTF_8));
        server.join("Kim");
        // The unreadable file is moved aside with its bytes unchanged.
        assertEquals("kills: [", new String(Files.readAllBytes(new File(DATA, "stats.yml.broken").toPath()), StandardCharsets.UTF_8));
    }
}
