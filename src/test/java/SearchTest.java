/*
 * Checks the search tabs of the main window against the bundled sample card lists under the G, S
 * and 20th regulations. Each test opens a window through WindowDriver, sets titled boxes and text
 * fields as a user would, and presses a tab's 検索 button. It then compares the card numbers in the
 * result table, in the order shown. The expected lists depend on those sample files and on each
 * regulation's card pool.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The search tabs over the bundled sample card lists, under each regulation. */
class SearchTest {

    /**
     * The unit tab's default list under G and 20th, given in listing order, which is not
     * card-number order.
     */
    static final List<String> M20_UNITS = Arrays.asList("M20E-001", "M20A-002", "M20A-001");

    @AfterEach
    void close() throws Exception {
        WindowDriver.closeAll();
    }

    @Test
    void eachTabListsItsCardsAndAFilterNarrowsThem() throws Exception {
        for (String regulation : new String[] {"G", "S", "20th"}) {
            WindowDriver w = new WindowDriver(regulation);
            // the first card pool is 20th Anniversary, except Ｓ under S, which keeps every set
            List<String> units = regulation.equals("S")
                    ? Arrays.asList("M20E-001", "M20A-002", "1A-001", "MA1-001", "M20A-001") : M20_UNITS;
            // Under S the list adds 1A-001 and MA1-001 to the three M20 units.
            assertEquals(units, w.search("ユニット"), regulation);
            // A filter stays set on its tab and narrows the next search there; each tab below is
            // checked once unfiltered and once with one box set.
            WindowDriver.select(WindowDriver.box(w.tab("ユニット"), "属性"), "水");
            assertEquals(Arrays.asList("M20A-002"), w.search("ユニット"));

            assertEquals(Arrays.asList("M20B-001", "M20B-005"), w.search("消耗品"));
            WindowDriver.select(WindowDriver.box(w.tab("消耗品"), "タイミング"), "戦闘後");
            assertEquals(Arrays.asList("M20B-005"), w.search("消耗品"));

            assertEquals(Arrays.asList("M20B-002", "M20B-006"), w.search("装備品"));
            WindowDriver.select(WindowDriver.box(w.tab("装備品"), "追加攻撃力"), "2");
            assertEquals(Arrays.asList("M20B-002"), w.search("装備品"));

            assertEquals(Arrays.asList("M20B-003", "M20B-004"), w.search("戦闘スペル"));
            WindowDriver.select(WindowDriver.box(w.tab("戦闘スペル"), "属性"), "聖");
            assertEquals(Arrays.asList("M20B-004"), w.search("戦闘スペル"));

            assertEquals(Arrays.asList("M20C-001", "M20C-002"), w.search("儀式スペル"));
            WindowDriver.select(WindowDriver.box(w.tab("儀式スペル"), "使用条件"), "自軍ユニット2体以上");
            assertEquals(Arrays.asList("M20C-002"), w.search("儀式スペル"));

            assertEquals(Arrays.asList("M20D-002", "M20D-001"), w.search("地形"));
            WindowDriver.select(WindowDriver.box(w.tab("地形"), "リミット"), "3");
            assertEquals(Arrays.asList("M20D-001"), w.search("地形"));
            // Clear resets リミット first, so the 儀式 kind filter alone decides the result.
            WindowDriver.click(w.tab("地形"), "クリア");
            WindowDriver.select(WindowDriver.box(w.tab("地形"), "種類"), "儀式");
            assertEquals(Arrays.asList("M20D-002"), w.search("地形"));

            if (regulation.equals("S")) {
                // The summoner tab exists only under S.
                assertEquals(Arrays.asList("M20E-002"), w.search("召喚術師"));
            }
            WindowDriver.closeAll();
        }
    }

    @Test
    void allKindsSearchTakesNameWordsChainAndCardPool() throws Exception {
        WindowDriver w = new WindowDriver("G");
        List<String> all = w.search("全");
        // G's all-kinds search lists 14 cards, and the result header repeats the count as
        // 検索結果(14件).
        assertEquals(14, all.size());
        assertEquals("検索結果(14件)", w.listTable().getColumnName(1));

        w.field("カード名").setText("見本の");
        assertEquals(11, w.search("全").size());
        w.field("カード名").setText("");
        // Two words are given, the second with a leading minus; M20A-002 must be the only match.
        w.field("その他").setText("ダメージ -火炎弾");
        assertEquals(Arrays.asList("M20A-002"), w.search("全"));
        // Clearing between filters keeps the previous filter from narrowing the next search.
        WindowDriver.click(w.tab("全"), "クリア");
        WindowDriver.select(WindowDriver.box(w.frame, "チェイン"), "水流波");
        assertEquals(Arrays.asList("M20A-002"), w.search("全"));
        WindowDriver.click(w.tab("全"), "クリア");
        w.field("効果").setText("防御力");
        assertEquals(Arrays.asList("M20B-001", "M20B-004"), w.search("全"));
        WindowDriver.click(w.tab("全"), "クリア");

        JComboBox pool = WindowDriver.box(w.frame, "カードプール");
        WindowDriver.select(pool, "ブシロードのみ");
        assertEquals(Arrays.asList("1A-001"), w.search("全"));
        // The 全 pool adds 1A-001 to the 14 cards but still leaves out MA1-001.
        WindowDriver.select(pool, "全");
        List<String> open = w.search("全");
        assertEquals(15, open.size());
        assertEquals(true, open.contains("1A-001") && !open.contains("MA1-001"));

        WindowDriver s = new WindowDriver("S");
        pool = WindowDriver.box(s.frame, "カードプール");
        // Under S the pool box holds only these two entries, with the S pool first.
        assertEquals(Arrays.asList("Ｓレギュレーション", "Ｇレギュレーション"), WindowDriver.items(pool));
        assertEquals(16, s.search("全").size());
        WindowDriver.select(pool, "Ｇレギュレーション");
        // Switching to the G pool under S drops MA1-001 from the S unit list.
        assertEquals(Arrays.asList("M20E-001", "M20A-002", "1A-001", "M20A-001"), s.search("ユニット"));

        // 20th loads only the M20 lists, whatever the pool
        WindowDriver twentieth = new WindowDriver("20th");
        WindowDriver.select(WindowDriver.box(twentieth.frame, "カードプール"), "全");
        // The 20th result equals G's default 14-card list, order included.
        assertEquals(all, twentieth.search("全"));
    }

    @Test
    void clearPutsTheBoxesAndFieldsBack() throws Exception {
        WindowDriver w = new WindowDriver("G");
        w.field("カード名").setText("見本");
        w.field("効果").setText("ダメージ");
        WindowDriver.select(WindowDriver.box(w.frame, "頻度"), "稀");
        WindowDriver.select(WindowDriver.box(w.tab("ユニット"), "属性"), "火");
        WindowDriver.select(WindowDriver.box(w.tab("ユニット"), "レベル"), "3");
        // The charge box has no title, so it is found by its first entry.
        WindowDriver.select(WindowDriver.boxStartingWith(w.tab("ユニット"), "チャ"), "＋1");
        WindowDriver.click(w.tab("ユニット"), "クリア");
        assertEquals("", w.field("カード名").getText());
        assertEquals("", w.field("効果").getText());
        assertEquals("全", WindowDriver.box(w.frame, "頻度").getSelectedItem());
        assertEquals("全", WindowDriver.box(w.tab("ユニット"), "属性").getSelectedItem());
        assertEquals("全", WindowDriver.box(w.tab("ユニット"), "レベル").getSelectedItem());
        // An untitled box resets to its first entry, which is its own label, not to 全.
        assertEquals("チャ", WindowDriver.boxStartingWith(w.tab("ユニット"), "チャ").getSelectedItem());
        // With every filter cleared, the unit search is back to its default list.
        assertEquals(M20_UNITS, w.search("ユニット"));

        // The three untitled equipment boxes are each set to 無 before Clear.
        for (String first : new String[] {"チャ", "ディ", "イ"}) {
            JComboBox box = WindowDriver.boxStartingWith(w.tab("装備品"), first);
            WindowDriver.select(box, "無");
        }
        WindowDriver.select(WindowDriver.box(w.tab("装備品"), "追加防御力"), "2");
        WindowDriver.click(w.tab("装備品"), "クリア");
        for (String first : new String[] {"チャ", "ディ", "イ"}) {
            assertEquals(first, WindowDriver.boxStartingWith(w.tab("装備品"), first).getSelectedItem());
        }
        assertEquals("全", WindowDriver.box(w.tab("装備品"), "追加防御力").getSelectedItem());
    }
}
