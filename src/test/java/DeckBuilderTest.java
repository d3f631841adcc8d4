/*
 * Drives the main DeckBuilder window through WindowDriver on the Swing event thread and checks
 * what a user sees. It covers the tabs and box entries under each regulation, adding and removing
 * cards, the card and deck detail windows, the two deck sorts and the registration script window.
 * Card numbers and names come from the bundled sample card lists, so the expected values depend on
 * those files. Detail and script windows are read with WindowDriver.texts, which disposes each
 * window it reads, and every test ends with closeAll so that no window carries over into the next
 * test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

import britemex.MCMLManager;
import britemex.MonsterCollection;

/** The main window's jobs, driven through its tabs, buttons, tables and menus. */
class DeckBuilderTest {

    @AfterEach
    void close() throws Exception {
        WindowDriver.closeAll();
    }

    @Test
    void startsUnderEachRegulationWithItsTabsAndFilledBoxes() throws Exception {
        // G and 20th show these seven tabs; S shows the same seven with the summoner tab added at
        // the end.
        List<String> tabs = Arrays.asList("全", "ユニット", "消耗品", "装備品", "戦闘スペル", "儀式スペル", "地形");
        for (String regulation : new String[] {"G", "S", "20th"}) {
            // Each regulation gets a new window, which is disposed at the end of the loop so that
            // the next regulation starts with no older windows open.
            WindowDriver w = new WindowDriver(regulation);
            if (regulation.equals("S")) {
                assertEquals(Arrays.asList("全", "ユニット", "消耗品", "装備品", "戦闘スペル", "儀式スペル", "地形", "召喚術師"), w.tabTitles());
            } else {
                assertEquals(tabs, w.tabTitles());
            }
            List<String> races = WindowDriver.items(WindowDriver.box(w.tab("ユニット"), "種族"));
            // containsAll rather than equals, because the race box may hold more entries than the
            // sample races checked here.
            assertTrue(races.containsAll(Arrays.asList("全", "オーク", "マーメイド", "ギルマン", "ジャイアント")), races.toString());
            // the older lists are loaded except under 20th
            assertEquals(!regulation.equals("20th"), races.contains("バードマン"), regulation);
            assertTrue(WindowDriver.items(WindowDriver.box(w.frame, "タイプ")).containsAll(Arrays.asList("戦士", "武器", "Ｘ")));
            // under S the faction and chain boxes are not shown
            if (!regulation.equals("S")) {
                assertEquals(Arrays.asList("全", "見本同盟"), WindowDriver.items(WindowDriver.box(w.frame, "勢力")));
                assertEquals(Arrays.asList("全", "水流波"), WindowDriver.items(WindowDriver.box(w.frame, "チェイン")));
            }
            // The unit and equipment timing boxes sit in no titled panel, so they are found by
            // their first entry, which serves as the box's label and its unset choice.
            assertEquals(Arrays.asList("タイミング", "戦闘チェイン", "無"), WindowDriver.items(WindowDriver.boxStartingWith(w.tab("ユニット"), "タイミング")));
            assertEquals(Arrays.asList("タイミング", "戦闘前", "戦闘後", "無"), WindowDriver.items(WindowDriver.box(w.tab("消耗品"), "タイミング")));
            assertEquals(Arrays.asList("タイミング", "戦闘中", "無"), WindowDriver.items(WindowDriver.boxStartingWith(w.tab("装備品"), "タイミング")));
            assertEquals(Arrays.asList("全", "火", "聖聖", "無"), WindowDriver.items(WindowDriver.box(w.tab("戦闘スペル"), "使用条件")));
            assertEquals(Arrays.asList("全", "自軍ユニット2体以上", "自軍ユニットのレベル合計5以上", "無"),
                    WindowDriver.items(WindowDriver.box(w.tab("儀式スペル"), "使用条件")));
            WindowDriver.closeAll();
        }
    }

    @Test
    void addsAndRemovesCardsWithButtonsAndDoubleClicks() throws Exception {
        WindowDriver w = new WindowDriver("G");
        w.search("全");
        WindowDriver.selectRows(w.listTable(), "M20A-001", "M20B-003");
        WindowDriver.click(w.frame, "追加");
        WindowDriver.selectRows(w.listTable(), "M20D-001");
        // A left click with a click count of 2 is a double click on the list, which adds the
        // selected row just as the 追加 button does.
        WindowDriver.mouseClick(w.listTable(), MouseEvent.BUTTON1, 2);
        // Deck rows keep the order in which the cards were added.
        assertEquals(Arrays.asList("M20A-001", "M20B-003", "M20D-001"), WindowDriver.column(w.deckTable(), 0));
        assertEquals("①/2/1 火の見習い戦士", WindowDriver.column(w.deckTable(), 1).get(0));
        // The header tallies the deck: 3 cards in all, made up of one unit (M20A-001), one battle
        // spell (M20B-003) and one landform (M20D-001).
        assertEquals("計:3 ユ:1 装:0 消:0 戦:1 地:1 ", w.deckTable().getColumnName(1));

        WindowDriver.selectRows(w.deckTable(), "M20B-003");
        WindowDriver.click(w.frame, "削除");
        WindowDriver.selectRows(w.deckTable(), "M20A-001");
        // A double click on a deck row removes it, as 削除 does, leaving only M20D-001; the header
        // counts drop to match.
        WindowDriver.mouseClick(w.deckTable(), MouseEvent.BUTTON1, 2);
        assertEquals(Arrays.asList("M20D-001"), WindowDriver.column(w.deckTable(), 0));
        assertEquals("計:1 ユ:0 装:0 消:0 戦:0 地:1 ", w.deckTable().getColumnName(1));
        // The first header keeps the text No, while the second carries the tallies.
        assertEquals("No", w.deckTable().getColumnName(0));

        // under S the counts, with ceremonies and summoners, go in the second header too
        WindowDriver s = new WindowDriver("S");
        s.search("召喚術師");
        WindowDriver.selectRows(s.listTable(), "M20E-002");
        WindowDriver.click(s.frame, "追加");
        // The S header adds the 儀 and 召 fields, so one summoner gives 計:1 and 召:1.
        assertEquals("計:1 ユ:0 装:0 消:0 戦:0 儀:0 地:0 召:1 ", s.deckTable().getColumnName(1));
        assertEquals("No", s.deckTable().getColumnName(0));
    }

    @Test
    void showsCardAndDeckDetails() throws Exception {
        WindowDriver w = new WindowDriver("G");
        w.search("全");
        WindowDriver.selectRows(w.listTable(), "M20A-002");
        // Index 1 is the second カード詳細 button in window order; the deck is still empty here, so the
        // text shown is that of the card selected in the list.
        WindowDriver.click(w.frame, "カード詳細", 1);
        // texts closes the window it reads, so each later get(0) reads the window opened after it.
        String text = WindowDriver.texts(ShowCardTextFrame.class).get(0);
        assertTrue(text.startsWith("M20A-002\n水の老魔導師【マーメイド/ギルマン】\n"), text);
        assertTrue(text.contains("●水流波戦闘チェイン\n相手ユニット1体に2点のダメージを与える。\n"), text);

        WindowDriver.selectRows(w.listTable(), "M20A-002", "M20B-003");
        WindowDriver.click(w.frame, "追加");
        WindowDriver.selectRows(w.deckTable(), "M20B-003");
        // A single right click on a deck row, sent as a popup trigger, also opens the card text.
        WindowDriver.mouseClick(w.deckTable(), MouseEvent.BUTTON3, 1);
        assertTrue(WindowDriver.texts(ShowCardTextFrame.class).get(0).startsWith("M20B-003\n見本の火炎弾\n属性：火\n"));
        WindowDriver.selectRows(w.deckTable(), "M20A-002");
        WindowDriver.click(w.frame, "カード詳細", 0);
        assertTrue(WindowDriver.texts(ShowCardTextFrame.class).get(0).startsWith("M20A-002\n水の老魔導師"));

        // デック詳細 opens one window with two text areas: units in the first, items and spells in the
        // second.
        WindowDriver.click(w.frame, "デック詳細");
        List<String> details = WindowDriver.texts(ShowCardTextFrame.class);
        // The deck's only unit is M20A-002, so level 4 appears once and the level total is 4.
        assertTrue(details.get(0).startsWith("□ユニット(1)□\nLv4：1\n合計Lv：4\n"), details.get(0));
        assertTrue(details.get(0).contains("水枠：2\n"), details.get(0));
        assertTrue(details.get(1).startsWith("□アイテム(0)□\nコスト：0\n\n□戦闘スペル(1)□\n火：1\n"), details.get(1));
        assertTrue(details.get(1).contains("火コスト：1\n"), details.get(1));
    }

    @Test
    void sortsTheDeckByLevelAndByAttribute() throws Exception {
        WindowDriver w = new WindowDriver("G");
        w.search("ユニット");
        // The cards are added as M20A-002, M20A-001, M20E-001, so each sort has to move rows.
        for (String no : new String[] {"M20A-002", "M20A-001", "M20E-001"}) {
            WindowDriver.selectRows(w.listTable(), no);
            WindowDriver.click(w.frame, "追加");
        }
        w.menu("レベルソート");
        assertEquals(Arrays.asList("M20E-001", "M20A-002", "M20A-001"), WindowDriver.column(w.deckTable(), 0));
        w.menu("属性ソート");
        assertEquals(Arrays.asList("M20A-001", "M20A-002", "M20E-001"), WindowDriver.column(w.deckTable(), 0));
    }

    @Test
    void showsTheRegistrationScriptInPartsOfAtMost2200Bytes() throws Exception {
        WindowDriver w = new WindowDriver("G");
        w.search("ユニット");
        // added as A, B, A: the script holds A once with 2, the deck keeps its order
        for (String no : new String[] {"M20A-001", "M20A-002", "M20A-001"}) {
            WindowDriver.selectRows(w.listTable(), no);
            WindowDriver.click(w.frame, "追加");
        }
        w.menu("DuelPortalデッキ登録用スクリプト");
        String script = WindowDriver.texts(ShowScriptFrame.class).get(0);
        // Splitting on the card number gives one more piece than there are occurrences, so a
        // result of 1 means M20A-001 appears exactly once.
        assertEquals(1, script.split("M20A-001").length - 1, script);
        // The back-reference \1 makes num and group2 use the same slot index as the card name, and
        // the count 2 covers both copies.
        assertTrue(Pattern.compile("'《火の見習い戦士／M20A-001》';num\\[(\\d)\\]\\.value = 2;group2\\[\\1\\]").matcher(script).find(), script);
        assertEquals(Arrays.asList("M20A-001", "M20A-002", "M20A-001"), WindowDriver.column(w.deckTable(), 0));

        // two cards in turn, unsorted: every copy is a run of its own in the script
        Vector units = new MCMLManager().loadMCML(new InputSource(getClass().getResourceAsStream("/carddata/M20A.xml"))).getUnits();
        MonsterCollection deck = new MonsterCollection();
        // Ten passes over the two M20A units give 20 cards that alternate between them, so no two
        // neighbours share a name.
        for (int i = 0; i < 10; i++) deck.addUnits(units);
        // Constructing the frame opens the script window, which texts then reads.
        WindowDriver.onEdt(() -> new ShowScriptFrame(deck));
        // about 2100 bytes counted with full-width as 2, over 2200 in UTF-8: one part
        List<String> parts = WindowDriver.texts(ShowScriptFrame.class);
        assertEquals(1, parts.size());
        script = parts.get(0);
        assertTrue(script.startsWith("javascript:add('ユニット');"), script);
        // Slots 1 and 2 each get num 1, although both cards recur, because every copy stands next
        // to a different card.
        assertTrue(script.contains("cardname[1].value = '《火の見習い戦士／M20A-001》';num[1].value = 1;group2[1].value = '火';"
                + "cardname[2].value = '《水の老魔導師／M20A-002》';num[2].value = 1;group2[2].value = '水';"), script);

        // Five more passes make 30 cards, which is enough to split the script into two parts.
        for (int i = 0; i < 5; i++) deck.addUnits(units);
        WindowDriver.onEdt(() -> new ShowScriptFrame(deck));
        parts = WindowDriver.texts(ShowScriptFrame.class);
        assertEquals(2, parts.size());
        String joined = "";
        for (String part : parts) {
            assertTrue(part.startsWith("javascript:") && part.endsWith("alert('登録完了');"), part);
            String cut = part.substring(0, part.length() - "alert('登録完了');".length());
            // Each part, without its closing alert, must fit in 2200 bytes of MS932, where a
            // full-width character counts as 2 bytes.
            assertTrue(cut.getBytes(Charset.forName("MS932")).length <= 2200, part);
            // Later parts repeat the javascript: prefix, so it is cut off before joining them into
            // one script.
            joined += joined.isEmpty() ? cut : cut.substring("javascript:".length());
        }
        // There are 30 num[ entries, one for each card across the 15 passes over two units, so no
        // entry was lost or doubled at the split.
        assertEquals(15 * 2, joined.split("num\\[").length - 1);
    }
}
