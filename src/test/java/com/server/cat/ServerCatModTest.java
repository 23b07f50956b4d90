/*
 * Runs the mod end to end against the stub server and compares everything it prints. Each run
 * builds a fresh server over the test's temporary folder, so settings saved by one run are read
 * back by the next run in the same test.
 */
package com.server.cat;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.BusBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServerCatModTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static {
        // A static block runs once per class load, so the mod is constructed only once for all
        // tests.
        new ServerCatMod(BusBuilder.builder().build());
    }

    private String run(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The capture stream is UTF-8 so that the Chinese text and § codes decode intact at the
        // end.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        MinecraftServer server = new MinecraftServer(folder.getRoot().toPath());
        for (String line : lines) {
            server.handleConsoleInput(line);
        }
        System.setOut(console);
        return printed.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void chatGetsMiaoUntilTheConsoleTogglesIt() {
        // Steve's toggle runs at permission level 0 and is refused as an unknown command, while
        // the console's toggle, at level 4, turns 喵 off.
        assertEquals("<Steve> 你好喵！\n<Steve> \nUnknown or incomplete command\n§e聊天加喵已切换为: §c关闭\n<Steve> 你好！\n",
                run("join Steve", "Steve: 你好！", "Steve: ", "Steve: /miaomiao toggle", "/miaomiao toggle", "Steve: 你好！"));
    }

    @Test
    public void addSetsJoinAndLeaveThatANewServerReadsBack() {
        // The one-word add leaves both messages as they were set, and the toggle turns 喵 off, so
        // 好的 comes through unchanged.
        run("/miaomiao add 来了 走了 再见", "/miaomiao add x", "/miaomiao toggle");
        assertEquals("§aSteve§e来了\n<Steve> 好的\n§aSteve§e走了 再见\n", run("join Steve", "Steve: 好的", "leave Steve"));
    }

    @Test
    public void clearSilencesJoinAndLeave() {
        run("/miaomiao add 来了 走了");
        assertEquals("§e已清除所有自定义消息\n", run("/miaomiao clear", "join Steve", "leave Steve"));
    }

    @Test
    public void miaoGoesInFrontWithoutLetterOrDigit() {
        assertEquals("喵？？", PunctuationHelper.addMiao("？？"));
    }
}
