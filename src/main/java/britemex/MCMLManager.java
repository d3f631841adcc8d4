/*
 * Reads card lists and decks from MCML (XML) files into a MonsterCollection, and writes a deck
 * back as MCML or as one of four HTML page styles. Loading parses a DOM, with a ValHandler as the
 * error and entity handler, and hands the root element to MonsterCollection.loadMCML. Each HTML
 * export first sorts a copy of the deck and asks that copy for its body markup. It then wraps that
 * markup in a page with the export's own CSS and optional script, and writes it. All file access
 * takes a "file:" URL string, which toFile turns into a File, and writeFile encodes all text in
 * ENCODING, the encoding that the XML prolog and the HTML META tag declare.
 */
package britemex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/*
 * MCMLManagerクラス
 *
 * MCML(カードリスト・デック)ファイルの読み込みと、デックのMCML・HTMLファイルへの書き出しを行う
 */
public class MCMLManager {

    /*
     * ファイルの文字コードとルートタグ
     */
    private final String ENCODING = "UTF-8";
    /**
     * The root name is used only when writing; loading in this class does not check the root
     * element's tag.
     */
    private final String MCML_TAG_ROOT = "MCML";

    /*
     * HTMLの属性ごとの色（表示画面のCardTableRendererと同じ色）
     */
    private final String ATTRIBUTE_STYLE =
          "      .hi { background-color:#fff0f5; }\n"
        + "      .mi { background-color:#f0f8ff; }\n"
        + "      .tu { background-color:#f0fff0; }\n"
        + "      .ka { background-color:#e6e6fa; }\n"
        + "      .se { background-color:#fffff0; }\n"
        + "      .ma { background-color:#faf0e6; }\n";

    /*
     * カタリ形式（新旧共通）のスタイル
     */
    private final String KATARI_STYLE =
          "      body { background-color:#000040; color:#ffffff; }\n"
        + "      .title { font-weight:bold; color:#ffffff; background-color:#000080; }\n"
        + "      .unitb, .itemb, .spellb, .tikeib, .gisikib { font-weight:bold; color:#ffffff; }\n"
        + "      .unit, .item, .spell, .tikei, .gisiki { color:#000000; }\n"
        + "      .unitb { background-color:#a00000; }\n"
        + "      .unit { background-color:#fff0f5; }\n"
        + "      .itemb { background-color:#a06000; }\n"
        + "      .item { background-color:#ffe4c4; }\n"
        + "      .spellb { background-color:#0000a0; }\n"
        + "      .spell { background-color:#f0f8ff; }\n"
        + "      .tikeib { background-color:#006000; }\n"
        + "      .tikei { background-color:#ffe4b5; }\n"
        + "      .gisikib { background-color:#600060; }\n"
        + "      .gisiki { background-color:#ffe4e1; }\n";

    /*
     * MCMLによる読み込み
     */
    public MonsterCollection loadMCML(InputSource source) throws ParserConfigurationException, SAXException, IOException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        // 解析エラーはValHandlerに集め、致命的なエラーはparseが例外として投げる
        ValHandler handler = new ValHandler();
        builder.setErrorHandler(handler);
        builder.setEntityResolver(handler);
        // parse throws SAXException for a malformed document, such as one with an element left
        // unclosed, and IOException when the source cannot be read; in either case no collection
        // is built.
        Document document = builder.parse(source);

        MonsterCollection moncole = new MonsterCollection();
        // The collection is filled only from the root element, and this method does not check that
        // element's tag name.
        moncole.loadMCML(document.getDocumentElement());
        return moncole;
    }

    /*
     * "file:" + ディレクトリ + "/" + ファイル名 の形のパスから読み込む
     */
    public MonsterCollection loadMCML(String path) throws ParserConfigurationException, SAXException, IOException {
        // toFile throws MalformedURLException, an IOException, when path has no URL scheme, and
        // FileInputStream throws FileNotFoundException when the file is missing.
        InputStream stream = new FileInputStream(toFile(path));
        // The stream is closed in finally, so it is released even when parsing throws.
        try {
            return loadMCML(new InputSource(stream));
        } finally {
            stream.close();
        }
    }

    /*
     * MCMLによる出力
     */
    public void saveMCML(MonsterCollection deck, String path) throws IOException {
        // The prolog's encoding must match ENCODING, which writeFile uses to encode this same
        // text.
        String mcml = "<?xml version=\"1.0\" encoding=\"" + ENCODING + "\"?>\n";
        mcml += "<" + MCML_TAG_ROOT + ">\n";
        // deck.toStringMCML supplies only the card elements; the prolog and the MCML root are
        // added here, and loadMCML reads such a file back.
        mcml += deck.toStringMCML();
        mcml += "</" + MCML_TAG_ROOT + ">\n";
        writeFile(mcml, path);
    }

    /*
     * HTMLによる出力（テーブル）
     */
    public void saveHTML(MonsterCollection deck, String path) throws IOException {
        String style = "      body { background-color:#ffffff; }\n";
        style += "      td { font-size:12px; }\n";
        style += "      .tb2 { font-weight:bold; color:#ffffff; background-color:#000080; }\n";
        style += "      .title { font-weight:bold; background-color:#c0c0c0; }\n";
        style += ATTRIBUTE_STYLE;
        style += "      .it { background-color:#ffe4c4; }\n";
        style += "      .gi { background-color:#ffe4e1; }\n";
        style += "      .ti { background-color:#ffe4b5; }\n";
        style += "      .kom { color:#606060; }\n";
        // The body comes from the sorted copy, not from deck, so the caller's deck keeps its
        // order.
        writeFile(toStringHTMLPage(style, "", sortedCopy(deck).toStringHTML()), path);
    }

    /*
     * HTMLによる出力（カタリ形式）
     */
    public void saveHTMLKATARI(MonsterCollection deck, String path) throws IOException {
        writeFile(toStringHTMLPage(KATARI_STYLE, "", sortedCopy(deck).toStringHTMLKATARI()), path);
    }

    /*
     * HTMLによる出力（カタリ形式デザイン版）
     */
    public void saveHTMLNewKATARI(MonsterCollection deck, String path) throws IOException {
        // Both KATARI exports share KATARI_STYLE and differ only in the body markup that the copy
        // produces.
        writeFile(toStringHTMLPage(KATARI_STYLE, "", sortedCopy(deck).toStringHTMLNewKATARI()), path);
    }

    /*
     * HTMLによる出力（ブロッコリwiki形式）
     * with_textのときは行のクリックでカードテキストのウィンドウ(div class="window")を開く
     */
    public void saveHTMLBroccoli(MonsterCollection deck, String path, boolean with_text) throws IOException {
        String style = "      #tableId { border-collapse:collapse; font-size:12px; }\n";
        style += "      #tableId caption { font-weight:bold; }\n";
        style += "      #tableId th { background-color:#c0c0c0; border:1px solid #808080; }\n";
        style += "      #tableId td { border:1px solid #808080; }\n";
        style += "      .acenter { text-align:center; }\n";
        style += ATTRIBUTE_STYLE;
        // The .window rule keeps each card-text div hidden until openWindow shows it, positioned
        // absolutely at the click point.
        style += "      .window { display:none; position:absolute; font-size:12px; background-color:#ffffff; border:1px solid #808080; padding:4px; }\n";

        // Without with_text the script stays empty, so toStringHTMLPage adds nothing to HEAD after
        // STYLE.
        String script = "";
        if (with_text) {
            script += "    <script type=\"text/javascript\">\n";
            script += "      function openWindow(id, event){\n";
            script += "        var win = document.getElementById(id);\n";
            // The window is placed 10 px right of and below the pointer: a click at page (200, 50)
            // opens it at left 210px, top 60px.
            script += "        win.style.left = (event.pageX + 10) + \"px\";\n";
            script += "        win.style.top = (event.pageY + 10) + \"px\";\n";
            script += "        win.style.display = \"block\";\n";
            script += "      }\n";
            script += "    </script>\n";
        }
        writeFile(toStringHTMLPage(style, script, sortedCopy(deck).toStringHTMLBroccoli(with_text)), path);
    }

    /*
     * 出力用に並べ替えたコピー
     * HTMLの枚数は同じ名前の並びで数えるため、同名のカードを隣り合わせる。元のデックの順番は変えない
     */
    private MonsterCollection sortedCopy(MonsterCollection deck) {
        // The copy is filled with deck's cards and then sorted, so sortCard reorders only the
        // copy.
        MonsterCollection copy = new MonsterCollection();
        copy.addCards(deck);
        copy.sortCard();
        return copy;
    }

    /*
     * HTMLのページ全体
     */
    private String toStringHTMLPage(String style, String script, String body) {
        // style goes between the STYLE tags and must hold only CSS rules; script follows as is and
        // must carry its own SCRIPT tags; body goes inside BODY unchanged.
        String html = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n";
        html += "<HTML>\n";
        html += "  <HEAD>\n";
        html += "    <META http-equiv=\"Content-Type\" content=\"text/html; charset=" + ENCODING + "\">\n";
        html += "    <TITLE>デックリスト</TITLE>\n";
        html += "    <STYLE type=\"text/css\">\n";
        html += style;
        html += "    </STYLE>\n";
        html += script;
        html += "  </HEAD>\n";
        html += "  <BODY>\n";
        html += body;
        html += "  </BODY>\n";
        html += "</HTML>\n";
        return html;
    }

    /*
     * パス("file:"で始まるURL)のファイル
     */
    private File toFile(String path) throws IOException {
        // URL.getFile returns the path part as written, without percent decoding, so
        // "file:/tmp/デッキ 1.xml" becomes the file /tmp/デッキ 1.xml.
        return new File(new URL(path).getFile());
    }

    private void writeFile(String text, String path) throws IOException {
        // FileOutputStream creates the file or truncates an existing one; closing the writer in
        // finally also flushes the encoded text.
        Writer writer = new OutputStreamWriter(new FileOutputStream(toFile(path)), ENCODING);
        try {
            writer.write(text);
        } finally {
            writer.close();
        }
    }
}
