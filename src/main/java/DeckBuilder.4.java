import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TreeSet;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Search form window. makePanel2 builds the filter controls and assigns every combo-box field
 * except kindBox, which must already exist with at least two items before the search button is
 * pressed.
 */
public class DeckBuilder extends JFrame {

    /**
     * Holds race names copied from getRaces(). makePanel2 appends to it rather than replacing it,
     * so raceBox lists everything the vector holds, including entries from any earlier call.
     */
    private Vector races = new Vector();

    /**
     * One etched border is shared by every titled group in the panel.
     */
    Border border1 = new javax.swing.border.EtchedBorder(EtchedBorder.LOWERED);

    private JTextField cardName = new JTextField(8);
    private JTextField keyWord = new JTextField(8);

    private JComboBox kindBox = null;

    private JComboBox attributeBox = null;
    private JComboBox raceBox = null;
    private JComboBox raceSpeBox = null;
    private JComboBox levelBox = null;
    private JComboBox comLevelBox = null;
    private JComboBox comDirectSummonBox = null;
    private JComboBox heroBox = null;
    private JComboBox comHeroBox = null;
    private JComboBox attackBox = null;
    private JComboBox comAttackBox = null;
    private JComboBox defenseBox = null;
    private JComboBox comDefenseBox = null;
    private JComboBox advanceTypeBox = null;
    private JComboBox initiativeBox = null;
    private JComboBox itemLimitBox = null;
    private JComboBox itemLimitBox2 = null;
    private JComboBox spellLimitBox = null;
    private JComboBox spellLimitBox2 = null;
    private JComboBox spellLimitBox3 = null;
    private JComboBox chargeBox = null;
    private JComboBox defenderBox = null;
    private JComboBox resistanceBox = null;

    private JComboBox modeBox = null;
    private JComboBox timingBox = null;

    /**
     * Fills panel2 with five stacked rows. Each row's contents are decided by which totalPanelN a
     * group is added to.
     */
    void makePanel2( JPanel panel2 ) {
        JPanel totalPanel1 = new JPanel();
        JPanel totalPanel2 = new JPanel();
        JPanel totalPanel3 = new JPanel();
        JPanel totalPanel4 = new JPanel();
        JPanel totalPanel5 = new JPanel();

        // Five rows and one column, with no gaps. Rows appear in the order totalPanel1..5 are
        // added below.
        panel2.setLayout( new GridLayout(5,1,0,0) );
        panel2.add( totalPanel1 );
        panel2.add( totalPanel2 );
        panel2.add( totalPanel3 );
        panel2.add( totalPanel4 );
        panel2.add( totalPanel5 );

	TitledBorder titledBorder1;
        titledBorder1 = new TitledBorder(border1, "属性", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel71 = new JPanel();
        panel71.setBorder( titledBorder1 );
        totalPanel1.add( panel71 );

        // Index 0 is "全". The six attributes follow at indexes 1–6 in the order 火水土風聖魔.
        attributeBox = new JComboBox();
        panel71.add( attributeBox );
        attributeBox.addItem("全");
        attributeBox.addItem("火");
        attributeBox.addItem("水");
        attributeBox.addItem("土");
        attributeBox.addItem("風");
        attributeBox.addItem("聖");
        attributeBox.addItem("魔");

        TitledBorder titledBorder2;
        titledBorder2 = new TitledBorder(border1, "種族", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel72 = new JPanel();
        panel72.setBorder( titledBorder2 );
        totalPanel1.add( panel72 );

        raceBox = new JComboBox();
        panel72.add( raceBox );

        // A TreeSet iterates in sorted order without duplicates, so the races appear sorted after
        // the leading "全".
        TreeSet races = getRaces();
        this.races.addAll( races );

        raceBox.addItem("全");
        for ( int i = 0; i < this.races.size(); i++ ) {
            raceBox.addItem( (String)this.races.elementAt(i) );
        }

        TitledBorder titledBorder3;
        titledBorder3 = new TitledBorder(border1, "種族(特殊)", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel73 = new JPanel();
        panel73.setBorder( titledBorder3 );
        totalPanel2.add( panel73 );

        raceSpeBox = new JComboBox();
        panel73.add( raceSpeBox );

	// Index 0 is "全". Every later item combines the races in 【】 with card names in parentheses.
	// getSelectedItem returns this whole text, so editing an item changes the value read back.
	raceSpeBox.addItem("全");
	// オーク・ミノタウロス
	raceSpeBox.addItem("【オーク】【ミノタウロス】(欲深き皇帝,鉄馬兵団,ミダス,イッカク)");
	// オーク・ハイミノタウロス・ミノタウロス
	raceSpeBox.addItem("【オーク】【ハイミノタウロス】【ミノタウロス】(金角,銀角)");
	// ハイミノタウロス・ ミノタウロス
	raceSpeBox.addItem("【ハイミノタウロス】【ミノタウロス】(オズボー)");
	// オーガ・ ハイオーガ・ ハイミノタウロス・ ミノタウロス
	raceSpeBox.addItem("【オーガ】【ハイオーガ】【ハイミノタウロス】【ミノタウロス】(K・O・D)");
	// オーガ・ミノタウロス
	raceSpeBox.addItem("【オーガ】【ミノタウロス】(シャチ)");
	// オーク・プラント
	raceSpeBox.addItem("【オーク】【プラント】(火炎樹の乙女)");
	// オーク・タウラス
	raceSpeBox.addItem("【オーク】【タウラス】(欲深き指揮官,タウラスの斬魔兵,メバチ)");
	// オーク・ビースト
	raceSpeBox.addItem("【オーク】【ビースト】(欲深き破壊将軍)");
	// オーガ・タウラス
	raceSpeBox.addItem("【オーガ】【タウラス】(レッドソニア)");
	// タウラス・ビースト
	raceSpeBox.addItem("【タウラス】【ビースト】(キハダ)");
	// ハイリザードマン・リザードマン
	raceSpeBox.addItem("【ハイリザードマン】【リザードマン】(ウェイヤン)");
        // アクアリウム・ホエイル
	raceSpeBox.addItem("【アクアリウム】【ホエイル】(瑠璃の乙姫)");
        // アクアリウム・ギルマン・ハイギルマン
	raceSpeBox.addItem("【アクアリウム】【ギルマン】【ハイギルマン】(海賊航海士)");
        // アクアリウム・ギルマン
	raceSpeBox.addItem("【アクアリウム】【ギルマン】(ホッチ)");
        // マーマン・マーメイド
	raceSpeBox.addItem("【マーマン】【マーメイド】(少年聖歌隊,テティス)");
        // タウラス・ヒッポス
	raceSpeBox.addItem("【タウラス】【ヒッポス】(ヒッポスの爆撃兵)");
        // ヒッポス・ビースト
	raceSpeBox.addItem("【ヒッポス】【ビースト】(アンネローゼ,ドドンパス)");
        // インセクト・リザードマン
	raceSpeBox.addItem("【インセクト】【リザードマン】(ナーガの胡蝶使い)");
        // エルフ・ドワーフ・ハイエルフ
	raceSpeBox.addItem("【エルフ】【ドワーフ】【ハイエルフ】(陽だまりの踊り娘)");
        // インセクト・ドワーフ・ハイドワーフ
	raceSpeBox.addItem("【インセクト】【ドワーフ】【ハイドワーフ】(ネクタール)");
        // インセクト・プラント
        raceSpeBox.addItem("【インセクト】【プラント】(花園の歌姫,コガネダイオウ,ベルゼブブ)");
	// ハイエルフ・プラント
	raceSpeBox.addItem("【ハイエルフ】【プラント】(ダイダラ)");
	// エルフ・プラント
	raceSpeBox.addItem("【エルフ】【プラント】(緑の風の王,フォレストノート,ランスロット)");
	// エルフ・ハイエルフ
	raceSpeBox.addItem("【エルフ】【ハイエルフ】(緑の風の魔女,ルーン・ジャベリン)");
	// インセクト・ハイインセクト・プラント
	raceSpeBox.addItem("【インセクト】【ハイインセクト】【プラント】(アバドン)");
	// スピリット・プラント
	raceSpeBox.addItem("【スピリット】【プラント】(ランスロット)");
	// ドワーフ・魔法生物
	raceSpeBox.addItem("【ドワーフ】【魔法生物】(パガン)");
        // ドワーフ・ハイドワーフ
	raceSpeBox.addItem("【ドワーフ】【ハイドワーフ】(鉄壁隊)");
        // ドワーフ・ハイドワーフ・魔法生物
	raceSpeBox.addItem("【ドワーフ】【ハイドワーフ】【魔法生物】(龍器教官)");
        // 魔法生物・メタルロブスター
	raceSpeBox.addItem("【魔法生物】【メタルロブスター】(バルカン)");
        // ゴブリン・コボルド
	raceSpeBox.addItem("【ゴブリン】【コボルド】(ゴブリン隊員募集団)");
        // ジャイアント・トロール
	raceSpeBox.addItem("【ジャイアント】【トロール】(マッドマックス)");
        // サボテンマン・プラント
	raceSpeBox.addItem("【サボテンマン】【プラント】(モク)");
        // ビースト・プラント
	raceSpeBox.addItem("【ビースト】【プラント】(花園の歌姫[新])");
        // ダイナソア・レプタイル
	raceSpeBox.addItem("【ダイナソア】【レプタイル】(ダーナの古竜姫,戦巫女,竜鳴のエルザ)");
	// ダイナソア・リザードマン
	raceSpeBox.addItem("【ダイナソア】【リザードマン】(ニーズホッグ)");
        // バードマン・ハイバードマン・ハーピィ
	raceSpeBox.addItem("【バードマン】【ハイバードマン】【ハーピィ】(斥候隊,飛行船隊)");
        // バードマン・ハイバードマン
	raceSpeBox.addItem("【バードマン】【ハイバードマン】(長距離爆撃隊,爆風隊)");
        // ケンタウロス・バードマン
	raceSpeBox.addItem("【ケンタウロス】【バードマン】(黒い地母神カーリー)");
        // アニマル・ウルフ・ハウンド
	raceSpeBox.addItem("【アニマル】【ウルフ】【ハウンド】(サイレント・ファング)");
        // ウルフ・ハウンド
	raceSpeBox.addItem("【ウルフ】【ハウンド】(銀狼,金狼,狼王)");
        // アニマル・ラット
	raceSpeBox.addItem("【アニマル】【ラット】(レミングの大群)");
        // インセクト・ガーネット
	raceSpeBox.addItem("【インセクト】【ガーネット】(ガーネット)");
        // ハーピィ・ビースト
	raceSpeBox.addItem("【ハーピィ】【ビースト】(フルムーン・シンガー,クレセント・ダンサー)");
        // ハーピィ・バードマン・ハイバードマン
	raceSpeBox.addItem("【ハーピィ】【バードマン】【ハイバードマン】(鳥の楽園)");
        // ケンタウロス・ハーピィ
	raceSpeBox.addItem("【ケンタウロス】【ハーピィ】(エウロス)");
        // アニマル・ウルフ・エイプ・ハウンド・ラット(百獣の王)
	raceSpeBox.addItem("【アニマル】【ウルフ】【エイプ】【ハウンド】【ラット】(百獣の王)");
        // アニマル・ウルフ・エイプ・ハウンド・ライオン・ラット
	raceSpeBox.addItem("【アニマル】【ウルフ】【エイプ】【ハウンド】【ライオン】【ラット】(ナラシンハ)");
        // アニマル・ライオン(雷獣士団)
	raceSpeBox.addItem("【アニマル】【ライオン】(雷獣士団)");
        // エンジェル・ワルキュリア(スケグル,サンダルフォン,鐘音隊)
	raceSpeBox.addItem("【エンジェル】【ワルキュリア】(スケグル,サンダルフォン,鐘音隊)");
	// バード・ミネルヴァ(金孔雀)
	raceSpeBox.addItem("【バード】【ミネルヴァ】(金孔雀)");
	// ガーディアン・神性生物(ティンクルスター)
	raceSpeBox.addItem("【ガーディアン】【神性生物】(ティンクルスター)");
	// 聖巨兵・魔法生物(ナイチンゲール)
	raceSpeBox.addItem("【聖巨兵】【魔法生物】(ナイチンゲール)");
	// アンデッド・ダークエルフ
	raceSpeBox.addItem("【アンデッド】【ダークエルフ】(エレクトラ)");
        // アンデッド・デーモン
	raceSpeBox.addItem("【アンデッド】【デーモン】(リリス,パズス)");
	// オーク・ダークエルフ
	raceSpeBox.addItem("【オーク】【ダークエルフ】(キルシュ)");
	// スピリット・精霊王
	raceSpeBox.addItem("【スピリット】【精霊王】(精霊殺し)");
	// アクアリウム・スキュラ・レプタイル(モールト)
	raceSpeBox.addItem("【アクアリウム】【スキュラ】【レプタイル】(モールト)");
	// バステト・ミネルヴァ・ライオン(千尋の谷)
	raceSpeBox.addItem("【バステト】【ミネルヴァ】【ライオン】(千尋の谷)");
	// ドワーフ・ミノタウロス(炎のラビリンス)
	raceSpeBox.addItem("【ドワーフ】【ミノタウロス】(炎のラビリンス)");

        TitledBorder titledBorder4;
        titledBorder4 = new TitledBorder(border1, "レベル", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel74 = new JPanel();
        panel74.setBorder( titledBorder4 );
        totalPanel1.add( panel74 );

        levelBox = new JComboBox();
        panel74.add( levelBox );

        // "全" takes index 0, so level n sits at index n+1. Levels 0–10 fill indexes 1–11.
        levelBox.addItem("全");
        for ( int i = 0; i < 11; i++ ) {
            String tmp = ""+i;
            levelBox.addItem( tmp );
        }

	// Comparison used with levelBox: 同じ, 以上, 以下 at indexes 0–2.
	comLevelBox = new JComboBox();
        panel74.add( comLevelBox );

	comLevelBox.addItem("同じ");
	comLevelBox.addItem("以上");
	comLevelBox.addItem("以下");

	// The first item is 即時, so there is no "all" entry here. The default selection is index 0.
	comDirectSummonBox = new JComboBox();
        panel74.add( comDirectSummonBox );

	comDirectSummonBox.addItem("即時");
	comDirectSummonBox.addItem("可");
	comDirectSummonBox.addItem("不可");

        TitledBorder titledBorder5;
        titledBorder5 = new TitledBorder(border1, "英雄点", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel75 = new JPanel();
        panel75.setBorder( titledBorder5 );
        totalPanel1.add( panel75 );

	heroBox = new JComboBox();
        panel75.add( heroBox );

	// Hero points 0–3 sit at indexes 1–4, after "全".
	heroBox.addItem("全");
        for ( int i = 0; i < 4; i++ ) {
            String tmp = ""+i;
            heroBox.addItem( tmp );
        }

	comHeroBox = new JComboBox();
        panel75.add( comHeroBox );

	comHeroBox.addItem("同じ");
	comHeroBox.addItem("以上");
	comHeroBox.addItem("以下");

        TitledBorder titledBorder6;
        titledBorder6 = new TitledBorder(border1, "攻撃力", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel76 = new JPanel();
        panel76.setBorder( titledBorder6 );
        totalPanel3.add( panel76 );

	attackBox = new JComboBox();
        panel76.add( attackBox );

	// Attack values 0–12 sit at indexes 1–13, after "全".
	attackBox.addItem("全");
        for ( int i = 0; i < 13; i++ ) {
            String tmp = ""+i;
            attackBox.addItem( tmp );
        }

	// Unlike the level and hero comparisons, this one has a fourth option, LV以上, so its indexes
	// run 0–3.
	comAttackBox = new JComboBox();
        panel76.add( comAttackBox );

	comAttackBox.addItem("同じ");
	comAttackBox.addItem("以上");
	comAttackBox.addItem("以下");
	comAttackBox.addItem("LV以上");

        TitledBorder titledBorder7;
        titledBorder7 = new TitledBorder(border1, "防御力", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel77 = new JPanel();
        panel77.setBorder( titledBorder7 );
        totalPanel3.add( panel77 );

	// Defense values 0–12 sit at indexes 1–13, like attackBox.
	defenseBox = new JComboBox();
        panel77.add( defenseBox );

	defenseBox.addItem("全");
        for ( int i = 0; i < 13; i++ ) {
            String tmp = ""+i;
            defenseBox.addItem( tmp );
        }

	// Same four options, in the same order, as comAttackBox.
	comDefenseBox = new JComboBox();
        panel77.add( comDefenseBox );

	comDefenseBox.addItem("同じ");
	comDefenseBox.addItem("以上");
	comDefenseBox.addItem("以下");
	comDefenseBox.addItem("LV以上");

        TitledBorder titledBorder8;
        titledBorder8 = new TitledBorder(border1, "進軍タイプ", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel78 = new JPanel();
        panel78.setBorder( titledBorder8 );
        totalPanel3.add( panel78 );

	advanceTypeBox = new JComboBox();
        panel78.add( advanceTypeBox );

	advanceTypeBox.addItem("全");
	advanceTypeBox.addItem("歩行");
	advanceTypeBox.addItem("飛行");
	advanceTypeBox.addItem("長距離飛行");

        TitledBorder titledBorder9;
        titledBorder9 = new TitledBorder(border1, "常備能力", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel79 = new JPanel();
        panel79.setBorder( titledBorder9 );
        totalPanel4.add( panel79 );

	// Each box in this group starts with a short label instead of "全", so real options begin at
	// index 1. Most boxes end with Ｘ and 無.
	initiativeBox = new JComboBox();
        panel79.add( initiativeBox );

	initiativeBox.addItem("イ");
	initiativeBox.addItem("＋1");
	initiativeBox.addItem("＋2");
	initiativeBox.addItem("＋3");
	initiativeBox.addItem("－1");
	initiativeBox.addItem("－2");
	initiativeBox.addItem("－3");
	initiativeBox.addItem("＋Ｘ");
	initiativeBox.addItem("－Ｘ");
	initiativeBox.addItem("±Ｘ");
	initiativeBox.addItem("無");

	itemLimitBox = new JComboBox();
        panel79.add( itemLimitBox );

	itemLimitBox.addItem("ア");
	itemLimitBox.addItem("1");
	itemLimitBox.addItem("2");
	itemLimitBox.addItem("3");
	itemLimitBox.addItem("Ｘ");
	itemLimitBox.addItem("無");

	itemLimitBox2 = new JComboBox();
        panel79.add( itemLimitBox2 );

	itemLimitBox2.addItem("ア2");
	itemLimitBox2.addItem("■");
	itemLimitBox2.addItem("□");
	itemLimitBox2.addItem("弾");

	// The elements are listed here in the order 火風水土聖魔, which differs from attributeBox. The same
	// element has a different index in the two boxes.
	spellLimitBox = new JComboBox();
        panel79.add( spellLimitBox );

	spellLimitBox.addItem("ス");
	spellLimitBox.addItem("火");
	spellLimitBox.addItem("風");
	spellLimitBox.addItem("水");
	spellLimitBox.addItem("土");
	spellLimitBox.addItem("聖");
	spellLimitBox.addItem("魔");
	spellLimitBox.addItem("＊");
	spellLimitBox.addItem("Ｘ");
	spellLimitBox.addItem("無");

	// Same element order as spellLimitBox, but with no Ｘ or 無, so it has 8 items rather than 10.
	spellLimitBox2 = new JComboBox();
        panel79.add( spellLimitBox2 );

	spellLimitBox2.addItem("ス2");
	spellLimitBox2.addItem("火");
	spellLimitBox2.addItem("風");
	spellLimitBox2.addItem("水");
	spellLimitBox2.addItem("土");
	spellLimitBox2.addItem("聖");
	spellLimitBox2.addItem("魔");
	spellLimitBox2.addItem("＊");

	spellLimitBox3 = new JComboBox();
        panel79.add( spellLimitBox3 );

	// Indexes 1–6 stand for "at least 1" through "at least 6".
	spellLimitBox3.addItem("ス枠");
	spellLimitBox3.addItem("1つ以上");
	spellLimitBox3.addItem("2つ以上");
	spellLimitBox3.addItem("3つ以上");
	spellLimitBox3.addItem("4つ以上");
	spellLimitBox3.addItem("5つ以上");
	spellLimitBox3.addItem("6つ以上");

	chargeBox = new JComboBox();
        panel79.add( chargeBox );

	chargeBox.addItem("チャ");
	chargeBox.addItem("＋1");
	chargeBox.addItem("＋2");
	chargeBox.addItem("＋3");
	chargeBox.addItem("＋4");
	chargeBox.addItem("＋5");
	chargeBox.addItem("＋6");
	chargeBox.addItem("＋Ｘ");
	chargeBox.addItem("無");

	defenderBox = new JComboBox();
        panel79.add( defenderBox );

	defenderBox.addItem("ディ");
	defenderBox.addItem("＋1");
	defenderBox.addItem("＋2");
	defenderBox.addItem("＋3");
	defenderBox.addItem("＋4");
	defenderBox.addItem("＋5");
	defenderBox.addItem("＋6");
	defenderBox.addItem("＋Ｘ");
	defenderBox.addItem("無");

	// Index 0 is the label 耐性. The list mixes damage types, ability marks and card categories,
	// ending with Ｘ and 無.
	resistanceBox = new JComboBox();
        panel79.add( resistanceBox );

	resistanceBox.addItem("耐性");
        resistanceBox.addItem("火炎");
        resistanceBox.addItem("混沌");
        resistanceBox.addItem("地震");
        resistanceBox.addItem("石化");
        resistanceBox.addItem("閃光");
        resistanceBox.addItem("竜巻");
        resistanceBox.addItem("津波");
        resistanceBox.addItem("電撃");
        resistanceBox.addItem("吹雪");
        resistanceBox.addItem("猛毒");
        resistanceBox.addItem("精神");
        resistanceBox.addItem("禁呪");
        resistanceBox.addItem("浄化");
        resistanceBox.addItem("渇望");
	resistanceBox.addItem("特殊能力");
        resistanceBox.addItem("□");
        resistanceBox.addItem("◎");
        resistanceBox.addItem("×");
        resistanceBox.addItem("戦闘スペル");
        resistanceBox.addItem("消耗品");
        resistanceBox.addItem("儀式スペル");
        resistanceBox.addItem("Ｘ");
        resistanceBox.addItem("無");

        TitledBorder titledBorder10;
        titledBorder10 = new TitledBorder(border1, "特殊能力", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel710 = new JPanel();
        panel710.setBorder( titledBorder10 );
        totalPanel5.add( panel710 );

	// Index 0 is the label 型. The marks follow, and 無 is last at index 7.
	modeBox = new JComboBox();
        panel710.add( modeBox );

	modeBox.addItem("型");
	modeBox.addItem("●");
	modeBox.addItem("○");
	modeBox.addItem("◎");
	modeBox.addItem("□");
	modeBox.addItem("×");
	modeBox.addItem("◇");
	modeBox.addItem("無");

	timingBox = new JComboBox();
        panel710.add( timingBox );

	// Sorted timings come from the TreeSet. They sit between the label at index 0 and 無, which
	// ends up at index size+1. For example, with 3 timings, 無 is at index 4.
	TreeSet timings = getTimings();
	Vector tmp = new Vector();
	tmp.addAll( timings );

	timingBox.addItem("タイミング");
        for ( int i = 0; i < tmp.size(); i++ ) {
            timingBox.addItem( (String)tmp.elementAt(i) );
        }
	timingBox.addItem("無");

	JPanel panelSearch = new JPanel();
	// Two rows with 2-pixel gaps: search above clear.
	panelSearch.setLayout( new GridLayout(2,1,2,2) );
	totalPanel5.add( panelSearch );

        JButton searchCard = new JButton("検索");
	panelSearch.add( searchCard );
        searchCard.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                String name = cardName.getText();
                String keyword = keyWord.getText();
                if ( name != null ) {
                    // Selects the second kind entry before running the search. setSelectedIndex
                    // throws IllegalArgumentException if kindBox has fewer than two items, and the
                    // call fails if kindBox is still null.
                    kindBox.setSelectedIndex( 1 );
                    searchUnit();
                }
            }
        } );

        JButton clearButton = new JButton("クリア");
	panelSearch.add( clearButton );
        clearButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
		// Resets both the filter panel and the unit panel.
		clearTotalPanel();
		clearUnitPanel();
	    }
        } );
    }

}
