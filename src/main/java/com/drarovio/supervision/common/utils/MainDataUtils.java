/*
 * Builds the flat list of cells for the home grid. Each group contributes a header item, its entry
 * items, and empty items that pad its last row to four columns. getDatas yields the full menu and
 * getDatas2 a drug and medical-device menu. Redirect later turns a tapped entry into an activity
 * launch, passing the entry's title and type, so one activity such as CheckConditionActivity can
 * serve many check kinds. List order is display order.
 */
package com.drarovio.supervision.common.utils;

import android.content.Context;
import android.os.Bundle;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.entity.Constant;
import com.drarovio.supervision.struct.MainBean;
import com.drarovio.supervision.ui.camera.CameraEventListActivity;
import com.drarovio.supervision.ui.camera.EnterpriseCameraListActivity;
import com.drarovio.supervision.ui.check.CheckConditionActivity;
import com.drarovio.supervision.ui.check.checkCRisk.CRiskConditionActivity;
import com.drarovio.supervision.ui.check.checkDrugs.CheckDrugsConditionActivity;
import com.drarovio.supervision.ui.check.checkPRisk.PRiskConditionActivity;
import com.drarovio.supervision.ui.check.checkRandom.RandomCheckConditionActivity;
import com.drarovio.supervision.ui.check.checkRisk.RiskConditionActivity;
import com.drarovio.supervision.ui.check.quantization.QuantizationConditionActivity;
import com.drarovio.supervision.ui.check.checkInstrument.InstrumentSamplingConditionActivity;
import com.drarovio.supervision.ui.check.checkPlan.CheckPlanListActivity;
import com.drarovio.supervision.ui.checkYZDIC.CheckYZDICConditionActivity;
import com.drarovio.supervision.ui.checkYZDIC.CheckYZDICCreditConditionActivity;
import com.drarovio.supervision.ui.enterprise.ManagedEnterpriseActivity;
import com.drarovio.supervision.ui.feast.AssistantListActivity;
import com.drarovio.supervision.ui.important.ImportantConditionActivity;
import com.drarovio.supervision.ui.submission.drugs.DrugListActivity;
import com.drarovio.supervision.ui.submission.instrument.InstrumentListActivity;
import com.drarovio.supervision.ui.warning.WarningActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页网格数据：分组标题加功能入口，每组用空格子补满一行（4 列）
 */
public class MainDataUtils {

    /**
     * Width of a grid row; addGroup pads each group's entries up to a multiple of this.
     */
    private static final int COLUMNS = 4;

    /**
     * Produces 11 headers, 43 entries and 21 padding cells, 75 items in all. The entries and
     * padding of every group add up to a multiple of four.
     */
    public static List<MainBean> getDatas(Context context) {
        List<MainBean> list = new ArrayList<>();
        // One entry, so three empty cells complete its row.
        addGroup(list, "企业管理",
                MainBean.child("企业信息", R.drawable.icon_enterprise_info, -1, ManagedEnterpriseActivity.class, 0));
        // All fourteen entries open CheckConditionActivity and differ only in the type constant.
        // Since 14 % 4 = 2, two empty cells pad the fourth row.
        addGroup(list, "日常及专项检查",
                MainBean.child("餐饮日常检查", R.drawable.icon_check_food_daily, -1, CheckConditionActivity.class, Constant.Restaurant.TYPE_FOOD_DAILY),
                MainBean.child("餐饮专项检查", R.drawable.icon_check_food_special, -1, CheckConditionActivity.class, Constant.Restaurant.TYPE_FOOD_SPECIAL),
                MainBean.child("流通日常检查", R.drawable.icon_check_circulation_daily, -1, CheckConditionActivity.class, Constant.Circulation.TYPE_CIRCLE_DAILY),
                MainBean.child("流通专项检查", R.drawable.icon_check_circulation_special, -1, CheckConditionActivity.class, Constant.Circulation.TYPE_CIRCLE_SPECIAL),
                MainBean.child("生产企业日常检查", R.drawable.icon_check_production_daily, -1, CheckConditionActivity.class, Constant.Production.TYPE_PRODUCT_DAILY),
                MainBean.child("生产专项检查", R.drawable.icon_check_production_special, -1, CheckConditionActivity.class, Constant.Production.TYPE_PRODUCT_SPECIAL),
                MainBean.child("小作坊日常检查", R.drawable.icon_check_workshop_daily, -1, CheckConditionActivity.class, Constant.Production.TYPE_PRODUCT_WORKSHOP_DAILY),
                MainBean.child("药品日常检查", R.drawable.icon_check_drug_daily, -1, CheckConditionActivity.class, Constant.Drug.TYPE_DRUG_DAILY),
                MainBean.child("药品GSP检查", R.drawable.icon_check_drug_gsp, -1, CheckConditionActivity.class, Constant.Drug.TYPE_DRUG_GSP),
                MainBean.child("药品专项检查", R.drawable.icon_check_drug_special, -1, CheckConditionActivity.class, Constant.Drug.TYPE_DRUG_SPECIAL),
                MainBean.child("医疗器械日常检查", R.drawable.icon_check_instrument_daily, -1, CheckConditionActivity.class, Constant.Instrument.TYPE_INSTRUMENT_DAILY),
                MainBean.child("医疗器械专项检查", R.drawable.icon_check_instrument_special, -1, CheckConditionActivity.class, Constant.Instrument.TYPE_INSTRUMENT_SPECIAL),
                MainBean.child("化妆品日常检查", R.drawable.icon_check_cosmetics_daily, -1, CheckConditionActivity.class, Constant.Cosmetics.TYPE_COSMETICS_DAILY),
                MainBean.child("化妆品专项检查", R.drawable.icon_check_cosmetics_special, -1, CheckConditionActivity.class, Constant.Cosmetics.TYPE_COSMETICS_SPECIAL));
        // The drug type constants from the group above are reused here but routed to
        // CheckDrugsConditionActivity, so the target class, not the type alone, decides the page.
        // Three entries get one padding cell.
        addGroup(list, "药品检查（不涉及项）",
                MainBean.child("药品日常监督检查", R.drawable.icon_drugs_daily, -1, CheckDrugsConditionActivity.class, Constant.Drug.TYPE_DRUG_DAILY),
                MainBean.child("药品GSP跟踪检查", R.drawable.icon_drugs_gsp, -1, CheckDrugsConditionActivity.class, Constant.Drug.TYPE_DRUG_GSP),
                MainBean.child("药品专项监督检查", R.drawable.icon_drugs_special, -1, CheckDrugsConditionActivity.class, Constant.Drug.TYPE_DRUG_SPECIAL));
        // Two entries, two padding cells.
        addGroup(list, "量化评分及双随机",
                MainBean.child("餐饮量化评分", R.drawable.icon_quantization, -1, QuantizationConditionActivity.class, Constant.Restaurant.TYPE_FOOD_QUANTIZATION),
                MainBean.child("双随机抽查", R.drawable.icon_random_check, -1, RandomCheckConditionActivity.class, Constant.Restaurant.TYPE_FOOD_RANDOM));
        // Each risk-grading entry has its own activity; three entries get one padding cell.
        addGroup(list, "风险分级",
                MainBean.child("餐饮风险分级", R.drawable.icon_risk_food, -1, RiskConditionActivity.class, Constant.Restaurant.TYPE_FOOD_RISK),
                MainBean.child("流通风险分级", R.drawable.icon_risk_circulation, -1, CRiskConditionActivity.class, Constant.Circulation.TYPE_CIRCLE_RISK),
                MainBean.child("生产风险分级", R.drawable.icon_risk_production, -1, PRiskConditionActivity.class, Constant.Production.TYPE_PRODUCT_RISK));
        // Two entries, two padding cells.
        addGroup(list, "检查计划及抽检",
                MainBean.child("检查计划", R.drawable.icon_check_plan, -1, CheckPlanListActivity.class, 0),
                MainBean.child("医疗器械抽检", R.drawable.icon_sampling_instrument, -1, InstrumentSamplingConditionActivity.class, Constant.Instrument.TYPE_INSTRUMENT_SAMPLE));
        // One entry, three padding cells.
        addGroup(list, "宴席监管",
                MainBean.child("帮厨人员", R.drawable.icon_feast_assistant, -1, AssistantListActivity.class, 0));
        // Six entries share ImportantConditionActivity and differ by type. Since 6 % 4 = 2, two
        // padding cells are added.
        addGroup(list, "重要活动保障",
                MainBean.child("基本运转", R.drawable.icon_important_basic, -1, ImportantConditionActivity.class, Constant.Important.TYPE_IMPORTANT_BASIC),
                MainBean.child("事前评估", R.drawable.icon_important_before, -1, ImportantConditionActivity.class, Constant.Important.TYPE_IMPORTANT_BEFORE),
                MainBean.child("监督评估", R.drawable.icon_important_safe, -1, ImportantConditionActivity.class, Constant.Important.TYPE_IMPORTANT_SAFE),
                MainBean.child("菜单审查", R.drawable.icon_important_menu, -1, ImportantConditionActivity.class, Constant.Important.TYPE_IMPORTANT_MENU),
                MainBean.child("留样核查", R.drawable.icon_important_sample, -1, ImportantConditionActivity.class, Constant.Important.TYPE_IMPORTANT_SAMPLE),
                MainBean.child("全程监督", R.drawable.icon_important_whole, -1, ImportantConditionActivity.class, Constant.Important.TYPE_IMPORTANT_WHOLE));
        // These literal numbers are sent unchanged as the type extra to the list activities. The
        // drug and device lists both use 2 and 6, yet each opens a different page because the
        // target class differs. Eight entries fill two rows exactly, so there is no padding.
        addGroup(list, "药械上报",
                MainBean.child("药品进货", R.drawable.icon_drug_purchase, -1, DrugListActivity.class, 2),
                MainBean.child("药品销售", R.drawable.icon_drug_sale, -1, DrugListActivity.class, 6),
                MainBean.child("器械进货", R.drawable.icon_instrument_purchase, -1, InstrumentListActivity.class, 2),
                MainBean.child("器械维护", R.drawable.icon_instrument_maintenance, -1, InstrumentListActivity.class, 3),
                MainBean.child("器械销售", R.drawable.icon_instrument_sale, -1, InstrumentListActivity.class, 4),
                MainBean.child("器械投诉", R.drawable.icon_instrument_complaint, -1, InstrumentListActivity.class, 5),
                MainBean.child("不良反应", R.drawable.icon_instrument_reaction, -1, InstrumentListActivity.class, 6),
                MainBean.child("器械召回", R.drawable.icon_instrument_recall, -1, InstrumentListActivity.class, 9));
        // One entry, three padding cells.
        addGroup(list, "预警统计",
                MainBean.child("预警统计", R.drawable.icon_warning, -1, WarningActivity.class, 0));
        // Two entries, two padding cells.
        addGroup(list, "视频监控",
                MainBean.child("视频监控", R.drawable.icon_camera_list, -1, EnterpriseCameraListActivity.class, 0),
                MainBean.child("AI事件", R.drawable.icon_camera_event, -1, CameraEventListActivity.class, 0));
        return list;
    }

    /**
     * 药械版首页
     */
    public static List<MainBean> getDatas2(Context context) {
        List<MainBean> list = new ArrayList<>();
        // Both groups have four entries, so neither gets padding. Daily, GSP and special checks
        // open CheckYZDICConditionActivity, while credit rating opens
        // CheckYZDICCreditConditionActivity.
        addGroup(list, "药品检查",
                MainBean.child("药品日常检查", R.drawable.icon_yzdic_drug_daily, -1, CheckYZDICConditionActivity.class, Constant.Drug.TYPE_DRUG_DAILY),
                MainBean.child("药品GSP检查", R.drawable.icon_yzdic_drug_gsp, -1, CheckYZDICConditionActivity.class, Constant.Drug.TYPE_DRUG_GSP),
                MainBean.child("药品专项检查", R.drawable.icon_yzdic_drug_special, -1, CheckYZDICConditionActivity.class, Constant.Drug.TYPE_DRUG_SPECIAL),
                MainBean.child("药品信用评级", R.drawable.icon_yzdic_drug_credit, -1, CheckYZDICCreditConditionActivity.class, Constant.Drug.TYPE_DRUG_CREDIT));
        // Mirrors the drug group, using the instrument type constants.
        addGroup(list, "医疗器械检查",
                MainBean.child("医疗器械日常检查", R.drawable.icon_yzdic_instrument_daily, -1, CheckYZDICConditionActivity.class, Constant.Instrument.TYPE_INSTRUMENT_DAILY),
                MainBean.child("医疗器械GSP检查", R.drawable.icon_yzdic_instrument_gsp, -1, CheckYZDICConditionActivity.class, Constant.Instrument.TYPE_INSTRUMENT_GSP),
                MainBean.child("医疗器械专项检查", R.drawable.icon_yzdic_instrument_special, -1, CheckYZDICConditionActivity.class, Constant.Instrument.TYPE_INSTRUMENT_SPECIAL),
                MainBean.child("医疗器械信用评级", R.drawable.icon_yzdic_instrument_credit, -1, CheckYZDICCreditConditionActivity.class, Constant.Instrument.TYPE_INSTRUMENT_CREDIT));
        return list;
    }

    /**
     * Appends the header, then the entries in argument order, then the padding.
     */
    private static void addGroup(List<MainBean> list, String title, MainBean... children) {
        list.add(MainBean.group(title));
        for (MainBean child : children) {
            list.add(child);
        }
        // rest is the number of cells used in the last row. For 5 entries rest is 1, so three
        // empty cells are added. For 8 entries rest is 0, and the rest > 0 guard adds nothing
        // instead of a whole empty row of four.
        int rest = children.length % COLUMNS;
        for (int i = 0; rest > 0 && i < COLUMNS - rest; i++) {
            list.add(MainBean.empty());
        }
    }

    /**
     * 打开入口对应的页面，带上 title 和 type；分组标题和空格子不处理
     */
    public static void Redirect(Context context, MainBean bean) {
        // Headers and empty cells sit in the same list and can be tapped too, so they return here,
        // as does any entry without a target class.
        if (bean.is_group() || bean.is_empty() || bean.getTarget() == null) {
            return;
        }
        // Every launch carries both keys: the tile's text under "title" and its type under "type".
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.getTitle());
        bundle.putInt("type", bean.getType());
        // Goes through JumpUtils, which adds FLAG_ACTIVITY_NEW_TASK when context is not an
        // Activity.
        JumpUtils.toSpecActivity(context, bean.getTarget(), bundle);
    }
}
