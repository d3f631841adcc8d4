/*
 * Tests MCMLManager's save-and-load round trip and its HTML exports on the bundled sample card
 * lists. Each test gets a new temporary directory, and files are named through file: paths built
 * the way the dialogs build them, which the manager turns back into files there. Saved files are
 * read back as UTF-8 text so that their markup and counts can be checked.
 */
package britemex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** Deck files and HTML exports, through paths of the form the file dialogs give. */
class MCMLManagerTest {

    @TempDir
    Path dir;

    MCMLManager manager = new MCMLManager();

    MonsterCollection cardList(String name) throws Exception {
        // Card lists are read from test resources through the InputSource overload, without any
        // file path.
        return manager.loadMCML(new InputSource(getClass().getResourceAsStream("/carddata/" + name + ".xml")));
    }

    /** The path DeckBuilder builds from the dialog's directory and file name. */
    String path(String name) {
        // File.separator followed by / reproduces the dialog's path form, doubled separator
        // included.
        return "file:" + dir.toString() + File.separator + "/" + name;
    }

    String read(String name) throws Exception {
        return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
    }

    @Test
    void savedDeckLoadsBackWithEveryCard() throws Exception {
        MonsterCollection deck = new MonsterCollection();
        // The five lists together give at least one card of every kind, which the loop below
        // checks.
        for (String list : new String[] {"M20A", "M20B", "M20CD", "M20E", "MA1"}) deck.addCards(cardList(list));
        // one of each kind: unit, equipment, consumable, battle spell, ceremony, landform, summoner
        int[] nums = deck.getCardNums();
        for (int i = 0; i < 7; i++) assertTrue(nums[i] > 0, "kind " + i);
        // & < > in a card's text, an ability's effect and a landform's effect read back as written
        Unit unit = (Unit) deck.getUnits().get(1);
        // Text containing &, < and > must come through writing and parsing unchanged.
        unit.setText("A&B <C>");
        ((SpecialAbility) unit.getSpecialAbilitys().get(0)).setEffect("1 < 2 & 3 > 2");
        ((Landform) deck.getLandforms().get(0)).setEffect("R&D");

        // A name with a space and full-width characters, passed unencoded in the file: URL.
        manager.saveMCML(deck, path("デッキ 1.xml"));
        assertTrue(read("デッキ 1.xml").startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"));
        MonsterCollection loaded = manager.loadMCML(path("デッキ 1.xml"));
        assertArrayEquals(nums, loaded.getCardNums());
        // Writing out the loaded deck gives the same MCML text, so nothing was dropped or
        // reordered.
        assertEquals(deck.toStringMCML(), loaded.toStringMCML());
        unit = (Unit) loaded.getUnits().get(1);
        assertEquals("A&B <C>", unit.getText());
        assertEquals("1 < 2 & 3 > 2", ((SpecialAbility) unit.getSpecialAbilitys().get(0)).getEffect());
        assertEquals("R&D", ((Landform) loaded.getLandforms().get(0)).getEffect());
    }

    @Test
    void loadingAMalformedFileThrows() throws Exception {
        // The unclosed ユニット element is a fatal parse error, so loadMCML(String) passes the
        // SAXException on.
        Files.write(dir.resolve("broken.xml"), "<MCML>\n  <ユニット>\n</MCML>\n".getBytes(StandardCharsets.UTF_8));
        assertThrows(SAXException.class, () -> manager.loadMCML(path("broken.xml")));
    }

    @Test
    void exportsCountEveryCopyAndLeaveTheDeckAsBuilt() throws Exception {
        MonsterCollection list = cardList("M20A");
        list.addCards(cardList("M20E"));
        list.addCards(cardList("M20B"));
        Card a = (Card) list.getUnits().get(2);
        Card b = (Card) list.getUnits().get(1);
        Card item = (Card) list.getItems().get(0);
        // The deck holds a, b, a and then an item, so the two copies of a are not next to each
        // other.
        MonsterCollection deck = new MonsterCollection();
        deck.addCard(a);
        deck.addCard(b);
        deck.addCard(a);
        deck.addCard(item);
        String an = a.getCardName();
        String bn = b.getCardName();

        manager.saveHTML(deck, path("pure.html"));
        manager.saveHTMLKATARI(deck, path("katari.html"));
        manager.saveHTMLNewKATARI(deck, path("new.html"));
        manager.saveHTMLBroccoli(deck, path("broccoli.html"), false);
        manager.saveHTMLBroccoli(deck, path("text.html"), true);

        String pure = read("pure.html");
        // The table export writes a's count as ＊2 and b's as ＊1 after their names.
        assertTrue(pure.contains(an + "＊2<") && pure.contains(bn + "＊1<"), pure);
        for (String name : new String[] {"katari.html", "new.html"}) {
            String html = read(name);
            assertTrue(Pattern.compile(an + "</TD>\\s*<TD class=\"unit\">×2<").matcher(html).find(), html);
            assertTrue(Pattern.compile(bn + "</TD>\\s*<TD class=\"unit\">×1<").matcher(html).find(), html);
        }
        for (String name : new String[] {"broccoli.html", "text.html"}) {
            String html = read(name);
            assertTrue(html.startsWith("<!DOCTYPE") && html.contains("charset=UTF-8") && html.contains("<STYLE"), html);
            // Each row holds the name, the kind, the attribute cell with its colour class, and
            // then the count.
            assertTrue(Pattern.compile(an + "</strong></td>\\s*<td>ユニット</td>\\s*<td class=\"tu\">土</td>\\s*<td>2</td>").matcher(html).find(), html);
            assertTrue(Pattern.compile(bn + "</strong></td>\\s*<td>ユニット</td>\\s*<td class=\"mi\">水</td>\\s*<td>1</td>").matcher(html).find(), html);
        }
        String text = read("text.html");
        assertTrue(text.contains("function openWindow(id, event)") && text.contains(".window {"), text);
        // With text enabled, each card's text appears in the page with its newlines written as
        // <br>.
        for (Card card : new Card[] {a, b, item}) assertTrue(text.contains(card.getCardText().replace("\n", "<br>")), card.getCardName());
        // Without text the page has no openWindow script.
        assertTrue(!read("broccoli.html").contains("openWindow"));
        // the writers count every copy of the unsorted deck too, not only of a sorted copy
        assertTrue(deck.toStringHTML().contains(an + "＊2<"));
        for (String html : new String[] {deck.toStringHTMLKATARI(), deck.toStringHTMLNewKATARI()}) {
            assertTrue(Pattern.compile(an + "</TD>\\s*<TD class=\"unit\">×2<").matcher(html).find(), html);
        }
        assertTrue(Pattern.compile(an + "</strong></td>\\s*<td>ユニット</td>\\s*<td class=\"tu\">土</td>\\s*<td>2</td>").matcher(deck.toStringHTMLBroccoli(false)).find());

        // the user's deck keeps its cards and its order
        assertEquals(3, deck.getUnits().size());
        assertEquals(an, ((Card) deck.getUnits().get(2)).getCardName());
        assertEquals(bn, ((Card) deck.getUnits().get(1)).getCardName());
    }
}
