package com.velmeria.amj.page.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.velmeria.amj.R;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.framework.BaseActivity;

/**
 * One activity class serves every document type, so callers reuse it and vary only the intent
 * extra instead of starting separate screens.
 */
public class StatementAvtivity extends BaseActivity {


    /**
     * ButterKnife fills this from the view with id tvStatement, so the layout returned by
     * getLayoutId must contain that id once binding happens; the body text is written here while
     * the header goes to the inherited tvTitle.
     */
    @BindView(R.id.tvStatement)
    TextView tvStatement;


    /**
     * Supplies the layout resource to BaseActivity; whichever layout is returned must hold both
     * the title view and the tvStatement view used below.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_statement;
    }

    /**
     * Runs after the base class has finished its own onCreate work, so the bound views and the
     * text fields are already available here. It only chooses which title and body pair to
     * display.
     */
    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

        // A missing extra falls back to 0, and 0 matches no case, so both the title and the body
        // keep whatever the layout defines. For example, launching without putting
        // "web_statement_key" leaves the screen showing only the layout's placeholder text.
        int type = getIntent().getIntExtra("web_statement_key", 0);
        switch (type) {
            case 1:
                tvTitle.setText("用户协议");

                tvStatement.setText(xieyi);
                break;
            // The privacy title is the only title built from the app name, which is read again
            // here at display time. The body text used it earlier, at construction time.
            case 2:
                // If getAppName returns null, Java string concatenation inserts the literal text
                // "null" before the fixed suffix instead of failing.
                tvTitle.setText(UserModel.getInstance().getAppName() + "用户隐私政策");

                tvStatement.setText(yinsi);
                break;
            case 3:
                tvTitle.setText("免责声明");

                tvStatement.setText(mianze);
                break;
            case 4:
                tvTitle.setText("版权声明");

                tvStatement.setText(banquan);
                break;
            // Unlike the other cases, this one shows troubleshooting advice rather than a legal
            // text, but it follows the same title plus body pattern.
            case 5:
                tvTitle.setText("播放问题解决建议");
                tvStatement.setText(bfjy);
                break;
        }
    }


    /**
     * All five document fields are instance initializers. They run in declaration order during
     * construction, before afterOnCreate. A change to the app name after the activity is created
     * is not reflected in these bodies.
     */
    private String banquan = "我们在此郑重声明，" + UserModel.getInstance().getAppName() + "app内播放的一切美剧及其他内容，均来自于第三方平台，我们有严格的审查制度，内容有相关的授权，如您是版权方，发现我们有侵权某部影视作品嫌疑，请立即联络以下邮箱，将您的相关资质，包括 : 版权证明 等提供给我们，我们将有专人为您负责:\n" +
            "联系邮箱 : contact@mail.example";

    /**
     * The agreement text is assembled from many literal pieces with the app name spliced in at
     * each mention. A value such as "Foo" therefore appears once per getInstance().getAppName()
     * call in the concatenation, and each of those calls runs separately during construction.
     */
    private String xieyi = "一、概述\n" + UserModel.getInstance().getAppName() + "是一款主打美剧 等不同类型影视内容的app，我们希望通过" +
            UserModel.getInstance().getAppName() + "来传递快乐、传播正能量，弘扬社会主义核心价值观，宣扬中华民族传统文化，提倡积极的生活方式。要实现这一目标，需要平台和所有用" +
            "户一起努力，共同营造健康和谐、风清气正的网络环境。\n" +
            "为此特制定《" +
            UserModel.getInstance().getAppName() +
            "用户使用协议》（以下简称“本协议”），由" +
            UserModel.getInstance().getAppName() +
            "平台服务提供者和" +
            UserModel.getInstance().getAppName() +
            "用户共同遵守。平台负责推荐内容，" +
            UserModel.getInstance().getAppName() +
            "用户浏览应当遵守本协议。\n\n" +
            "二、准则\n" +
            "1、遵守中华人民共和国相关法律法规，包括但不限于《中华人民共和国计算机信息系统安全保护条例》、" +
            "《计算机软件保护条例》、《最高人民法院关于审理涉及计算机网络著作权纠纷案件适用法律若干问题的解释(法释[2004]1号)》、" +
            "《全国人大常委会关于维护互联网安全的决定》、《互联网电子公告服务管理规定》、《互联网新闻信息服务管理规定》、" +
            "《互联网著作权行政保护办法》、《信息网络传播权保护条例》和《互联网用户账号名称管理规定》等有关计算机互联网规定和知" +
            "识产权的法律和法规、实施办法。\n\n" +
            "2、用户对其自行发表、上传的内容负全部责任，所有用户不得发布、转发含有下列内容之一的信息，" +
            "否则" +
            UserModel.getInstance().getAppName() +
            "有权自行处理并不通知用户 : \n" +
            "(1)违反宪法确定的基本原则的； \n" +
            "(2)危害国家安全，泄漏国家机密，颠覆国家政权，破坏国家统一的； \n" +
            "(3)损害国家荣誉和利益的； \n" +
            "(4)煽动民族仇恨、民族歧视，破坏民族团结的； \n" +
            "(5)破坏国家宗教政策，宣扬邪教和封建迷信的； \n" +
            "(6)散布谣言，扰乱社会秩序，破坏社会稳定的； \n" +
            "(7)散布淫秽、色情、赌博、暴力、恐怖或者教唆犯罪的； \n" +
            "(8)侮辱或者诽谤他人，侵害他人合法权益的； \n" +
            "(9)煽动非法集会、结社、游行、示威、聚众扰乱社会秩序的； \n" +
            "(10)以非法民间组织名义活动的； \n" +
            "(11)含有法律、法规、规章、地方规范性文件、国家政策、政府通知、公序良俗等禁止的内容； \n" +
            "(12)本社区认为不利于社区生态、可能给社区造成损失的内容。\n\n" +
            "3、\n" +
            "(1)不得为任何非法目的而使用网络服务系统； \n" +
            "(2)遵守所有与网络服务有关的网络协议、规定和程序； \n" +
            "(3)不得利用" +
            UserModel.getInstance().getAppName() +
            "进行任何可能对互联网的正常运转造成不利影响的行为； \n" +
            "(4)不得利用" +
            UserModel.getInstance().getAppName() +
            "进行任何不利于" +
            UserModel.getInstance().getAppName() +
            "社区的行为。\n\n" +
            "4、如用户在使用网络服务时违反上述任何规定，" +
            UserModel.getInstance().getAppName() +
            "有权要求用户改正或直接采取一切必要的措施(包括但不限于删除用户发布的内容、暂停或终止用户使用网络服务的权利)以减轻用户不当行为而造成的影响。\n\n" +
            "任何问题包括 : 用户操作、技术播放、版权、商务 等\n" +
            "联系邮箱 : contact@mail.example";

    /**
     * The privacy text starts with a newline and uses runs of tab characters as paragraph indents.
     * The TextView renders these as-is, so the spacing here controls the on-screen layout of the
     * text.
     */
    private String yinsi = "\n" +
            "\t\t\t\t" +
            UserModel.getInstance().getAppName() +
            "非常重视保护用户的个人隐私以及个人信息，希望与用户之间建立和谐的互相信任的关系。\n" +
            "\t\t\t\t为了给您提供更加安全的服务，我们可能会收集和使用您的一些相关信息。在此，我们将通过本《" +
            UserModel.getInstance().getAppName() +
            "用户隐私权声明》向您说明，在我们提供服务的过程中可能会是如何收集、使用、储存相关这些信息，以及我们将为您提供的控制和如何保护这些信息和您的隐私安全的方式，希望您仔细阅读。在您使用或继续使用我们的软件或服务，即表明您同意我们按照本《" +
            UserModel.getInstance().getAppName() +
            "用户隐私权声明》收集、使用、储存您的相关信息。\n" +
            "用户信息的范围\n" +
            "\t\t\t\t账户信息 : 您注册、变更账户时，向" +
            UserModel.getInstance().getAppName() +
            "提供的注册信息，包括但不限于用户名、密码 等信息。\n" +
            UserModel.getInstance().getAppName() +
            "自动获取的信息\n" +
            "\t\t\t\t在您使用" +
            UserModel.getInstance().getAppName() +
            "时，我们将自动接收并记录您客户端上的信息，包括但不限于您的设备型号、操作系统、分辨率、电信运营商等数据。\n" +
            "位置信息\n" +
            "\t\t\t\t用户同意开启地理位置功能后，" +
            UserModel.getInstance().getAppName() +
            "有权在该功能开启期间收集用户的地理位置信息。位置信息。指您开启移动终端设备定位功能并使用我们基于位置提供的相关服务时，我们收集的有关您位置的信息，包括 : \n" +
            "1、您通过具有定位功能的移动设备使用我们的服务时，我们通过GPS或Wi-Fi等方式收集的您的地理位置信息；\n" +
            "2、您可以通过关闭定位功能随时停止我们对您的地理位置信息的收集。\n" +
            "我们如何使用您的个人信息\n" +
            UserModel.getInstance().getAppName() +
            "将严格遵守本隐私政策及其更新所载明的内容来使用您的个人信息。您的个人信息将仅用于收集时即已确定并且经过您同意的目的，如有除此之外的任何其他用途，我们都会提前征得您的同意\n" +
            "\t\t\t\t•我们收集的个人信息将被用于确保我们产品和服务的功能和安全、验证您的身份、防止并追究欺诈或其他不当使用的情形。\n" +
            "\t\t\t\t•我们收集的个人信息将被用于我们的产品和服务开发，尽管一般情况下，我们为此目的仅使用综合信息和统计性信息。\n" +
            "\t\t\t\t•我们所收集的个人信息将被用于进行产品的个性化设计，并向您提供更为贴身的服务，例如 : 在我们的服务中自动进行推荐、展示专为您打造的内容和\n" +
            "3、“用户信息”的保护\n" +
            "\t\t\t\t1）您的账户均有安全保护功能，请妥善保管个人的账户及密码信息。" +
            UserModel.getInstance().getAppName() +
            "将通过向其他服务器备份、对用户密码加密等安全措施确保您的信息不丢失。\n" +
            "\t\t\t\t2）未经您同意，我们不会与任何第三方分享、出售或者无偿传播您的个人信息。一经发现，" +
            UserModel.getInstance().getAppName() +
            "将停止与其的服务或商业协议，必要时将采取法律手段保护您和" +
            UserModel.getInstance().getAppName() +
            "的权益。\n" +
            "\t\t\t\t3）" +
            UserModel.getInstance().getAppName() +
            "可能含有到其他网站的链接，" +
            UserModel.getInstance().getAppName() +
            "不对第三方网站的隐私保护措施负责。当您登录第三方网站时，请提高警惕，保护个人隐私\n\n" +
            "4、信息安全\n" +
            "\t\t\t\t我们仅在本《" +
            UserModel.getInstance().getAppName() +
            "用户隐私权声明》所述目的所必需的期间和法律法规要求的时限内保留您的个人信息。我们使用各种安全技术和程序，以防信息的丢失或不当使用。但请您理解，由于技术的限制以及可能存在的网络恶意手段，我们虽然尽力保护信息的安全，但是不可能始终保证信息的绝对安全。\n\n" +
            "5、未成年人信息保护\n" +
            "\t\t\t\t" +
            UserModel.getInstance().getAppName() +
            "不建议未成年人使用本产品。除非所在地法律允许并且监护人同意，未成年人请不要注册账户或发送自己的姓名、住址、电话等个人信息给" +
            UserModel.getInstance().getAppName() +
            "。\n" +
            "如未成年人在父母或监护人指导下使用我们的服务。请按照本《" +
            UserModel.getInstance().getAppName() +
            "用户隐私权声明》对未成年人隐私权进行保护。同时，未成年人应当遵守全国青少年网络文明公约正确使用" +
            UserModel.getInstance().getAppName() +
            "，加强自我保护。\n\n" +
            "任何问题包括 : 用户操作、技术播放、版权、商务 等\n" +
            "联系邮箱 : contact@mail.example";

    /**
     * The disclaimer text calls getAppName many times. Each call builds the full string during
     * construction even when the user asked for a different document, because all five fields are
     * always initialized.
     */
    private String mianze = "在使用" +
            UserModel.getInstance().getAppName() +
            "前，请您务必仔细阅读并透彻理解本申明。您可以选择不使用" +
            UserModel.getInstance().getAppName() +
            "，但如果您使用" +
            UserModel.getInstance().getAppName() +
            "，您的使用行为将被视为对本申明全部内容的认可。\n\n" +
            UserModel.getInstance().getAppName() +
            "中的视频内容均为" +
            UserModel.getInstance().getAppName() +
            "以非人工检索方式、根据您键入或选择的关键字自动生成到第三方网页的链接，除" +
            UserModel.getInstance().getAppName() +
            "注明之服务条款外，其他一切因使用" +
            UserModel.getInstance().getAppName() +
            "面可能遭致的意外、疏忽、侵权及其造成的损失（包括因下载被搜索链接到的第三方网站内容而感染电脑病毒），" +
            UserModel.getInstance().getAppName() +
            "对其概不负责，亦不承担任何法律责任。\n\n" +
            "任何通过使用" +
            UserModel.getInstance().getAppName() +
            "而搜索链接到的第三方网页均系第三方制作或提供，您可能从该第三方网页上获得视频及享用服务，" +
            UserModel.getInstance().getAppName() +
            "对其合法性概不负责，亦不承担任何法律责任。\n\n" +
            UserModel.getInstance().getAppName() +
            "搜索结果根据您键入或选择的关键字自动搜索获得并生成，不代表" +
            UserModel.getInstance().getAppName() +
            "赞成被搜索链接到第三方网页上的内容或立场。您应该对使用搜索引擎的结果自行承担风险。" +
            UserModel.getInstance().getAppName() +
            "不做任何形式的保证 : 不保证播放及搜索结果满足您的要求，不保证播放及搜索服务不中断，不保证跳到第三方网页后的安全性、正确性、及时性、合法性。因网络状况、通讯线路、第三方网站等任何原因而导致您不能正常使用" +
            UserModel.getInstance().getAppName() + "，" +
            UserModel.getInstance().getAppName() +
            "不承担任何法律责任。\n\n" +
            UserModel.getInstance().getAppName() +
            "尊重并保护所有使用" +
            UserModel.getInstance().getAppName() +
            "用户的个人隐私权，您注册的用户名、电子邮件地址等个人资料，非经您亲自许可或根据相关法律、法规的强制性规定，" +
            UserModel.getInstance().getAppName() +
            "不会主动地泄露给第三方。\n\n" +
            "任何网站如果不想被" +
            UserModel.getInstance().getAppName() +
            "收录（即不被搜索到），应该及时向" +
            UserModel.getInstance().getAppName() +
            "反映，或者在其网站页面中根据拒绝蜘蛛协议（Robots Exclusion Protocol）加注拒绝收录的标记，否则" +
            UserModel.getInstance().getAppName() +
            "将依照惯例视其为可收录网站。\n\n" +
            "任何单位或个人认为通过" +
            UserModel.getInstance().getAppName() +
            "搜索链接到的第三方网页内容可能涉嫌侵犯其信息网络传播权，应该及时向" +
            UserModel.getInstance().getAppName() +
            "提出书面权利通知，并提供身份证明、权属证明及详细侵权情况证明。" +
            UserModel.getInstance().getAppName() +
            "在收到上述法律文件后，将会依法尽快断开相关链接内容。\n\n" +
            "任何问题包括 : 用户操作、技术播放、版权、商务 等\n" +
            "联系邮箱 : contact@mail.example";


    /**
     * The playback tips text is the shortest body and shares the construction-time app-name
     * capture of the other fields. It is shown only for extra value 5.
     */
    private String bfjy = "因" + UserModel.getInstance().getAppName() +
            "app安卓版为美剧内容聚合平台，所有播放源均来自于第三方网页，所有影片内容源不会保存本站服务器，我们仅提供聚会内容分享，所以我们无法保证100%的用户都能播放顺畅，播放期间可能会遇到 : 卡顿、播放不了等问题导致可能无法正常观影，如遇类似问题建议 : \n" +
            "您多刷新几次页面，如果还有问题，也可以避开流量高峰时段，选择其他时段观影。\n" +
            "我们非常抱歉，给您带来的观影不便，还请您谅解。";

}
