/*
 * Holds the general fields of a card as nullable strings and moves them to and from MCML, an XML
 * form. loadMCML fills the fields from a DOM element, and toStringMCML writes them back as
 * indented tag lines, passing each value through escapeMCML so that &, < and > become entity
 * references. Each setter returns the value it replaced. The is* checks treat only null as unset,
 * and they decide which optional elements are written and which lines are printed. getCardText
 * builds the shared lower part of a printable card, which subclasses append after their own
 * heading lines, and compareTo orders cards by name.
 */
package britemex;

import org.w3c.dom.Element;

/**
 * カード一般の（タイプによらない）情報を扱う
 */
public class Card implements Comparable {
    protected String cardNo;
    protected String cardName;
    /**
     * type is written as the first タイプ element and type2 as a second one right after it, and
     * loadMCML fills type2 only when exactly two タイプ elements are found.
     */
    protected String type = null;          // カードのタイプ
    protected String type2 = null;         // 2つ目のタイプ（あるとき）
    /**
     * writer and page form one 手記 element; they are written and printed only when both are
     * non-null.
     */
    protected String writer = null;        // 手記の著者
    protected String page = null;          // 手記の内容
    protected String illustrator;
    protected String frequency;
    protected String setName;
    protected String block;
    /**
     * kind is neither read nor written by loadMCML or toStringMCML; the subclasses shown here set
     * it in their constructors.
     */
    protected String kind;
    /**
     * condition, addRule, backbone and text are optional in MCML and are read only when exactly
     * one matching element exists.
     */
    protected String condition = null;      // 使用条件
    protected String addRule = null;        // 追加ルール
    protected String backbone = null;       // 勢力
    protected String text = null;           // カードのテキスト

    /**
     * These tag names are shared by loadMCML and toStringMCML, so renaming one changes both
     * reading and writing, and MCML data that uses the old name is no longer found.
     */
    protected final String MCML_TAG_CARDNO = "カードNo";
    protected final String MCML_TAG_CARDNAME = "カード名";
    protected final String MCML_TAG_TYPE = "タイプ";
    protected final String MCML_TAG_NOTE = "手記";
    protected final String MCML_TAG_WRITER = "著者";
    protected final String MCML_TAG_PAGE = "内容";
    protected final String MCML_TAG_ILLUSTRATOR = "イラストレーター";
    protected final String MCML_TAG_FREQUENCY = "出現頻度";
    protected final String MCML_TAG_SETNAME = "セット";
    protected final String MCML_TAG_BLOCK = "ブロック";
    private final String MCML_TAG_CONDITION = "使用条件";
    private final String MCML_TAG_ADD_RULE = "追加ルール";
    private final String MCML_TAG_BACKBONE = "勢力";
    private final String MCML_TAG_TEXT = "テキスト";

    /**
     * カードの番号を登録する
     * @param noCard カード番号
     * @return カードの旧番号。カード番号が登録されていなかった場合はnullとする
     */
    public String setCardNo(String noCard) {
        // The previous value is kept so it can be returned, and null means the field was unset
        // before; every setter in these files follows this pattern.
        String oldNoCard = cardNo;

        this.cardNo = noCard;

        return oldNoCard;
    }

    /**
     * カードの番号を返す
     * @return 番号
     * @see Card#setCardNo
     */
    public String getCardNo() {
        return cardNo;
    }

    /**
     * カード番号が登録されているかを返す
     * @return 登録されていればtrue
     */
    public boolean isCardNo() {
        // Only null counts as unset, so an empty string is reported as set and toStringMCML still
        // writes an empty element; all the is* checks in these files use this rule.
        if (cardNo == null) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * カードの名前を登録する
     * @param nameCard 名前
     * @return カードの旧名前。カード名が登録されていなかった場合はnullとする
     */
    public String setCardName(String nameCard) {
        String oldNameCard = cardName;
        
        this.cardName = nameCard;
        
        return oldNameCard;
    }

    /**
     * カードの名前を返す
     * @return cardName
     * @see Card#setCardName
     */
    public String getCardName() {
        return cardName;
    }

    /**
     * カードのタイプを登録する
     * @param nameType タイプ
     * @return カードの旧タイプ。タイプが登録されていなかった場合はnullとする
     */
    public String setType(String nameType) {
        String oldNameType = type;

        this.type = nameType;

        return oldNameType;
    }

    /**
     * カードのタイプを返す
     * @return タイプ
     * @see Card#setType
     */
    public String getType() {
        return type;
    }

    /**
     * カードのタイプが登録されているかを返す
     * @return 登録されていればtrue
     * @see Card#setType(String)
     */
    public boolean isType() {
        if (type == null) {
            return false;
        }
        return true;
    }

    /**
     * カードの2つ目のタイプを登録する
     * @param nameType タイプ
     * @return カードの旧タイプ。タイプが登録されていなかった場合はnullとする
     */
    public String setType2(String nameType) {
        String oldNameType = type2;

        this.type2 = nameType;

        return oldNameType;
    }

    /**
     * カードの2つ目のタイプを返す
     * @return タイプ
     * @see Card#setType2
     */
    public String getType2() {
        return type2;
    }

    /**
     * カードの2つ目のタイプが登録されているかを返す
     * @return 登録されていればtrue
     * @see Card#setType2(String)
     */
    public boolean isType2() {
        if (type2 == null) {
            return false;
        }
        return true;
    }

    /**
     * カードの手記の著者を登録する
     * @param nameWriter 著者
     * @return カードの旧著者。著者が登録されていなかった場合はnullとする
     */
    public String setWriter(String nameWriter) {
        String oldNameWriter = writer;

        this.writer = nameWriter;

        return oldNameWriter;
    }

    /**
     * カードの手記の著者を返す
     * @return 著者
     * @see Card#setWriter
     */
    public String getWriter() {
        return writer;
    }

    /**
     * カードの手記の著者が登録されているかを返す
     * @return 登録されていればtrue
     * @see Card#setWriter(String)
     */
    public boolean isWriter() {
        if (writer == null) {
            return false;
        }
        return true;
    }

    /**
     * カードの手記の内容を登録する
     * @param namePage 内容
     * @return カードの旧内容。内容が登録されていなかった場合はnullとする
     */
    public String setPage(String namePage) {
        String oldNamePage = page;

        this.page = namePage;

        return oldNamePage;
    }

    /**
     * カードの手記の内容を返す
     * @return 内容
     * @see Card#setPage
     */
    public String getPage() {
        return page;
    }

    /**
     * カードの手記の内容が登録されているかを返す
     * @return 登録されていればtrue
     * @see Card#setPage(String)
     */
    public boolean isPage() {
        if (page == null) {
            return false;
        }
        return true;
    }

    /**
     * カードのイラストレーターの名前を登録する
     * @param nameIllust イラストレーターの名前
     * @return カードの旧イラストレーター。イラストレーターが登録されていなかった場合はnullとする
     */
    public String setIllustrator(String nameIllust) {
        String oldNameIllust = illustrator;

        this.illustrator = nameIllust;

        return oldNameIllust;
    }

    /**
     * イラストレーターを返す
     * @return イラストレーター
     * @see Card#setIllustrator
     */
    public String getIllustrator() {
        return illustrator;
    }

    /**
     * カードの出現頻度を登録する
     * @param nameFreq 出現頻度
     * @return カードの旧頻度。出現頻度が登録されていなかった場合はnullとする
     */
    public String setFrequency(String nameFreq) {
        String oldNameFreq = frequency;

        this.frequency = nameFreq;

        return oldNameFreq;
    }

    /**
     * カードの出現頻度を返す
     * @return 出現頻度
     * @see Card#setFrequency
     */
    public String getFrequency() {
        return frequency;
    }

    /**
     * カードの属するセットの名前を登録する
     * @param nameSet セット名
     * @return カードの旧セット名。セット名が登録されていなかった場合はnullとする
     */
    public String setSetName(String nameSet) {
        String oldNameSet = setName;

        this.setName = nameSet;

        return oldNameSet;
    }

    /**
     * カードの属するセット名を返す
     * @return セット名
     * @see Card#setSetName
     */
    public String getSetName() {
        return setName;
    }

    /**
     * カードの種別を設定する
     * @param nameKind 種別
     * @return カードの旧種別。種別が登録されていなかった場合はnullとする
     */
    public String setKind(String nameKind) {
        String oldNameKind = kind;

        this.kind = nameKind;

        return oldNameKind;
    }

    /**
     * カードの種別を返す
     * @return 種別
     * @see Card#setKind
     */
    public String getKind() {
        return kind;
    }

    /**
     * カードのブロック名を登録する
     * @param nameBlock ブロック名
     * @return カードの旧ブロック名。ブロック名が登録されていなかった場合はnullとする
     */
    public String setBlock(String nameBlock) {
        String oldNameBlock = block;

        this.block = nameBlock;

        return oldNameBlock;
    }

    /**
     * カードのブロック名を返す
     * @return ブロック名
     * @see Card#setBlock
     */
    public String getBlock() {
        return block;
    }

    /**
     * ブロック名が登録されているかを返す
     * @return 登録されているか
     */
    public boolean isBlock() {
        boolean chkBlock;

        if (block == null) {
            chkBlock = false;
        }
        else {
            chkBlock = true;
        }

        return chkBlock;
    }

    /**
     * 使用条件を登録する
     * @param namecondition 条件
     * @return カードの旧条件。条件が登録されていなかった場合はnullとする
     */
    public String setCondition(String namecondition) {
        String oldNamecondition = condition;
        
        this.condition = namecondition;
        
        return oldNamecondition;
    }

    /**
     * 使用条件を返す
     * @return 条件
     * @see Card#setCondition
     */
    public String getCondition() {
        return condition;
    }

    /**
     * 使用条件が登録されているかを返す
     * @return 登録されているか
     */
    public boolean isCondition() {
        boolean chkCondition;

        if (condition == null) {
            chkCondition = false;
        }
        else {
            chkCondition = true;
        }

        return chkCondition;
    }

    /**
     * 追加ルールを登録する
     * @param nameRule ルール
     * @return カードの旧追加ルール。追加ルールが登録されていなかった場合はnullとする
     */
    public String setAddRule(String nameRule) {
        String oldAddRule = addRule;

        this.addRule = nameRule;

        return oldAddRule;
    }

    /**
     * 追加ルールを返す
     * @return ルール
     * @see Card#setAddRule
     */
    public String getAddRule() {
        return addRule;
    }

    /**
     * 追加ルールが登録されているかを返す
     * @return 登録されているか
     */
    public boolean isAddRule() {
        boolean chkAddRule;

        if (addRule == null) {
            chkAddRule = false;
        }
        else {
            chkAddRule = true;
        }

        return chkAddRule;
    }

    /**
     * 勢力名を登録する
     * @param strBackbone 勢力名
     * @return カードの旧勢力名。勢力名が登録されていなかった場合はnullとする
     */
    public String setBackbone(String strBackbone) {
        String oldBackbone = backbone;

        this.backbone = strBackbone;

        return oldBackbone;
    }

    /**
     * 勢力名を返す
     * @return 勢力名
     * @see Card#setBackbone
     */
    public String getBackbone() {
        return backbone;
    }

    /**
     * 勢力名が登録されているかを返す
     * @return 登録されているか
     */
    public boolean isBackbone() {
        boolean chkBackbone;

        if (backbone == null) {
            chkBackbone = false;
        }
        else {
            chkBackbone = true;
        }

        return chkBackbone;
    }

    /**
     * カードのテキストを登録する
     * @param strText テキスト
     * @return カードの旧テキスト。テキストが登録されていなかった場合はnullとする
     */
    public String setText(String strText) {
        String oldText = text;

        this.text = strText;

        return oldText;
    }

    /**
     * カードのテキストを返す
     * @return テキスト
     * @see Card#setText
     */
    public String getText() {
        return text;
    }

    /**
     * テキストが登録されているかを返す
     * @return 登録されているか
     */
    public boolean isText() {
        boolean chkText;

        if (text == null) {
            chkText = false;
        }
        else {
            chkText = true;
        }

        return chkText;
    }

    /**
     * MCMLのxmlから読み込む
     */
    public void loadMCML(Element rootElement) {
        // getElementsByTagName matches descendants at any depth, not only direct children. An
        // optional element is read only when exactly one is found. With none or several, the field
        // keeps whatever value it already had, because a missing tag never resets a field.
        if (rootElement.getElementsByTagName(MCML_TAG_CARDNO).getLength() == 1) {
            // Only the value of the element's first child node is taken; an element with no
            // content makes getFirstChild return null, and the call throws NullPointerException.
            setCardNo(rootElement.getElementsByTagName(MCML_TAG_CARDNO).item(0).getFirstChild().getNodeValue());
        }
        // Card name, illustrator, frequency and set are read without a count check: if one is
        // missing, item(0) returns null and loading stops with a NullPointerException, leaving the
        // fields set so far in place.
        setCardName(rootElement.getElementsByTagName(MCML_TAG_CARDNAME).item(0).getFirstChild().getNodeValue());
        // One タイプ element fills type only; two fill type and then type2 in document order; three
        // or more match neither branch, so both fields keep their previous values.
        if (rootElement.getElementsByTagName(MCML_TAG_TYPE).getLength() == 1) {
            setType(rootElement.getElementsByTagName(MCML_TAG_TYPE).item(0).getFirstChild().getNodeValue());
        }
        if (rootElement.getElementsByTagName(MCML_TAG_TYPE).getLength() == 2) {
            setType(rootElement.getElementsByTagName(MCML_TAG_TYPE).item(0).getFirstChild().getNodeValue());
            setType2(rootElement.getElementsByTagName(MCML_TAG_TYPE).item(1).getFirstChild().getNodeValue());
        }
        if (rootElement.getElementsByTagName(MCML_TAG_NOTE).getLength() == 1) {
            // Writer and page are searched only inside the 手記 element and are both required there;
            // a 手記 lacking either one throws NullPointerException after the other may already have
            // been set.
            Element noteTag = (Element) rootElement.getElementsByTagName(MCML_TAG_NOTE).item(0);
            setWriter(noteTag.getElementsByTagName(MCML_TAG_WRITER).item(0).getFirstChild().getNodeValue());
            setPage(noteTag.getElementsByTagName(MCML_TAG_PAGE).item(0).getFirstChild().getNodeValue());
        }
        setIllustrator(rootElement.getElementsByTagName(MCML_TAG_ILLUSTRATOR).item(0).getFirstChild().getNodeValue());
        setFrequency(rootElement.getElementsByTagName(MCML_TAG_FREQUENCY).item(0).getFirstChild().getNodeValue());
        setSetName(rootElement.getElementsByTagName(MCML_TAG_SETNAME).item(0).getFirstChild().getNodeValue());
        if (rootElement.getElementsByTagName(MCML_TAG_BLOCK).getLength() == 1) {
            setBlock(rootElement.getElementsByTagName(MCML_TAG_BLOCK).item(0).getFirstChild().getNodeValue());
        }
        if (rootElement.getElementsByTagName(MCML_TAG_CONDITION).getLength() == 1) {
            setCondition(rootElement.getElementsByTagName(MCML_TAG_CONDITION).item(0).getFirstChild().getNodeValue());
        }
        if (rootElement.getElementsByTagName(MCML_TAG_ADD_RULE).getLength() == 1) {
            setAddRule(rootElement.getElementsByTagName(MCML_TAG_ADD_RULE).item(0).getFirstChild().getNodeValue());
        }
        if (rootElement.getElementsByTagName(MCML_TAG_BACKBONE).getLength() == 1) {
            setBackbone(rootElement.getElementsByTagName(MCML_TAG_BACKBONE).item(0).getFirstChild().getNodeValue());
        }
        if (rootElement.getElementsByTagName(MCML_TAG_TEXT).getLength() == 1) {
            setText(rootElement.getElementsByTagName(MCML_TAG_TEXT).item(0).getFirstChild().getNodeValue());
        }
    }

    /**
     * MCMLのxmlのタグを作る
     * @return MCMLのxmlのタグ
     */
    public String toStringMCML() {
        // The result is only the body of a card, indented four spaces, with no enclosing tag.
        // Values are written through escapeMCML, and unset required fields are written as the
        // text "null".
        String strXMLCard = "";

        // The card number is optional on write, matching the count check in loadMCML.
        if (isCardNo())
            strXMLCard = strXMLCard + "    <" + MCML_TAG_CARDNO + ">" + escapeMCML(getCardNo()) + "</" + MCML_TAG_CARDNO + ">\n";

        strXMLCard = strXMLCard + "    <" + MCML_TAG_CARDNAME + ">" + escapeMCML(getCardName()) + "</" + MCML_TAG_CARDNAME + ">\n";
        if (isType()) {
            strXMLCard = strXMLCard + "    <" + MCML_TAG_TYPE + ">" + escapeMCML(getType()) + "</" + MCML_TAG_TYPE + ">\n";
        }
        // type2 is written as a second タイプ element. For example, type null and type2 "B" write a
        // single タイプ element, which loadMCML reads back into type, not type2.
        if (isType2()) {
            strXMLCard = strXMLCard + "    <" + MCML_TAG_TYPE + ">" + escapeMCML(getType2()) + "</" + MCML_TAG_TYPE + ">\n";
        }
        // With only one of writer and page set, no 手記 element is written, so reloading the output
        // loses that value.
        if (isWriter() && isPage()) {
            strXMLCard = strXMLCard + "    <" + MCML_TAG_NOTE + ">\n";
            strXMLCard = strXMLCard + "      <" + MCML_TAG_WRITER + ">" + escapeMCML(getWriter()) + "</" + MCML_TAG_WRITER + ">\n";
            strXMLCard = strXMLCard + "      <" + MCML_TAG_PAGE + ">" + escapeMCML(getPage()) + "</" + MCML_TAG_PAGE + ">\n";
            strXMLCard = strXMLCard + "    </" + MCML_TAG_NOTE + ">\n";
        }
        // Illustrator, frequency and set are required when reading, so they are written without an
        // is* check.
        strXMLCard = strXMLCard + "    <" + MCML_TAG_ILLUSTRATOR + ">" + escapeMCML(getIllustrator()) + "</" + MCML_TAG_ILLUSTRATOR + ">\n";
        strXMLCard = strXMLCard + "    <" + MCML_TAG_FREQUENCY + ">" + escapeMCML(getFrequency()) + "</" + MCML_TAG_FREQUENCY + ">\n";
        strXMLCard = strXMLCard + "    <" + MCML_TAG_SETNAME + ">" + escapeMCML(getSetName()) + "</" + MCML_TAG_SETNAME + ">\n";
        if (isBlock())
            strXMLCard = strXMLCard + "    <" + MCML_TAG_BLOCK + ">" + escapeMCML(getBlock()) + "</" + MCML_TAG_BLOCK + ">\n";
        if (isCondition())
            strXMLCard = strXMLCard + "    <" + MCML_TAG_CONDITION + ">" + escapeMCML(getCondition()) + "</" + MCML_TAG_CONDITION + ">\n";
        if (isAddRule())
            strXMLCard = strXMLCard + "    <" + MCML_TAG_ADD_RULE + ">" + escapeMCML(getAddRule()) + "</" + MCML_TAG_ADD_RULE + ">\n";
        if (isBackbone())
            strXMLCard = strXMLCard + "    <" + MCML_TAG_BACKBONE + ">" + escapeMCML(getBackbone()) + "</" + MCML_TAG_BACKBONE + ">\n";
        if (isText())
            strXMLCard = strXMLCard + "    <" + MCML_TAG_TEXT + ">" + escapeMCML(getText()) + "</" + MCML_TAG_TEXT + ">\n";

        return strXMLCard;
    }

    /**
     * MCMLのxmlに書く値の「&」「<」「>」を実体参照にする（読み込むと元の文字に戻る）
     * @param value 値
     * @return xmlに書ける値。nullのときはnull
     */
    static String escapeMCML(String value) {
        // null passes through, and string concatenation in the callers then writes it as the text
        // "null".
        if (value == null) {
            return null;
        }
        // & is replaced first; if it came later, it would also turn the & of each new &lt; and
        // &gt; into &amp;. For example, "a<b&c" becomes "a&lt;b&amp;c". Quotes are left unchanged,
        // which element content allows.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * カードの一覧表示に使う１行の文字列にして返す
     * @return 出力されるストリング
     */
    public String toStringLine() {
        return "";
    }

    public String toStringName() {
        return getCardName();
    }

    /**
     * CardのcardNameにより、比較する。
     * カード名が同じときも0ではなく1を返す。
     */
    public int compareTo(Object other) {
        // other must be a Card or the cast throws ClassCastException, and both names must be
        // non-null or a NullPointerException follows.
        Card otherCard = (Card) other;

        int ret;

        // String.compareTo orders the names by UTF-16 code unit, not by Japanese reading order.
        ret = this.getCardName().compareTo(otherCard.getCardName());

        // Equal names give 1 instead of 0, so no two cards ever compare as equal, not even a card
        // with itself; a TreeSet therefore keeps cards that share a name as separate entries.
        if (ret == 0) {
            ret = 1;
        }

        return ret;
    }

    /**
     * 印刷用のカード名・テキストをTextの形で出力する
     * @return 出力Text
     */
    public String getCardText() {
        // Builds only the lower part of the card. Name, type and condition are left to the
        // subclasses, which print them first and then append this. An unset illustrator, frequency
        // or set is printed as the text null.
        String str = "";

        // カードテキスト
        if (isText()) {
            str += "テキスト：" + this.getText() + "\n";
        }

        // カード本体部分処理
        // カードイラストレータ
        str += "イラストレーター：" + this.getIllustrator() + "\n";

        // カード出現頻度
        str += "出現頻度：" + this.getFrequency() + "\n";

        // ブロック：あれば
        if (this.isBlock()) {
            str += "ブロック：" + this.getBlock() + "\n";
        }

        // 勢力：あれば
        if (this.isBackbone()) {
            str += "勢力：" + this.getBackbone() + "\n";
        }

        // 手記：著者と内容が両方あれば
        if (this.isWriter() && this.isPage()) {
            // The writer serves as the label: writer "W" and page "P" give the line W：P.
            str += this.getWriter() + "：" + this.getPage() + "\n";
        }

        // セット名
        str += "セット：" + this.getSetName() + "\n";

        return str;
    }

}
