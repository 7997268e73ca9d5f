/*
 * Holds a serializable, mutable form with twelve lab readings kept as strings, six yes/no health
 * flags, height, weight and age, a page prefill and the uploaded files. Readings parsed into
 * another instance are folded in through mergeParsed, and applyPrefill stores the prefill and can
 * seed the glucose field. recognizedFieldCount and recognizedMetrics read the same twelve lab
 * fields and skip blank ones, so the count always equals the size of the metric list.
 */
package com.tormeria.feature.health.bloodGlucose.diabetes

import java.io.Serializable

data class DiabetesFormData(
    var glucoseValue: String = "",
    var postprandialGlucose: String = "",
    var hba1c: String = "",
    var tc: String = "",
    var tg: String = "",
    var hdl: String = "",
    var ldl: String = "",
    var alt: String = "",
    var ast: String = "",
    var creatinine: String = "",
    var uricAcid: String = "",
    var egfr: String = "",
    var familyHistory: Boolean = false,
    var exerciseRegularly: Boolean = true,
    var smoking: Boolean = false,
    var drinking: Boolean = false,
    var fattyLiver: Boolean = false,
    var hypertension: Boolean = false,
    var height: String = "",
    var weight: String = "",
    var age: String = "",
    var pagePrefill: DiabetesFormPrefill = DiabetesFormPrefill(),
    var uploadedFiles: ArrayList<DiabetesUploadedFile> = arrayListOf(),
) : Serializable {

    /**
     * Files with an empty fileId are dropped, so this list can be shorter than uploadedFiles.
     */
    fun fileIds(): List<String> = uploadedFiles.map { it.fileId }.filter { it.isNotEmpty() }

    /**
     * A whitespace-only value counts as blank. For example, hba1c "6.5" with ldl " " gives 1.
     */
    fun recognizedFieldCount(): Int =
        listOf(
            glucoseValue,
            postprandialGlucose,
            hba1c,
            tc,
            tg,
            hdl,
            ldl,
            alt,
            ast,
            creatinine,
            uricAcid,
            egfr,
        ).count { it.isNotBlank() }

    /**
     * Rows follow this fixed order, each with its own label and fixed unit, and the value string
     * is passed through unchanged.
     */
    fun recognizedMetrics(): List<RecognizedMetric> =
        buildList {
            if (glucoseValue.isNotBlank()) add(RecognizedMetric("空腹血糖", glucoseValue, "mmol/L"))
            if (postprandialGlucose.isNotBlank()) add(RecognizedMetric("餐后2小时血糖", postprandialGlucose, "mmol/L"))
            if (hba1c.isNotBlank()) add(RecognizedMetric("糖化血红蛋白", hba1c, "%"))
            if (tc.isNotBlank()) add(RecognizedMetric("总胆固醇 (TC)", tc, "mmol/L"))
            if (tg.isNotBlank()) add(RecognizedMetric("甘油三酯 (TG)", tg, "mmol/L"))
            if (hdl.isNotBlank()) add(RecognizedMetric("高密度脂蛋白", hdl, "mmol/L"))
            if (ldl.isNotBlank()) add(RecognizedMetric("低密度脂蛋白", ldl, "mmol/L"))
            if (alt.isNotBlank()) add(RecognizedMetric("谷丙转氨酶", alt, "U/L"))
            if (ast.isNotBlank()) add(RecognizedMetric("谷草转氨酶", ast, "U/L"))
            if (creatinine.isNotBlank()) add(RecognizedMetric("血肌酐", creatinine, "μmol/L"))
            if (uricAcid.isNotBlank()) add(RecognizedMetric("血尿酸", uricAcid, "μmol/L"))
            if (egfr.isNotBlank()) add(RecognizedMetric("肾小球滤过率", egfr, "mL/min"))
        }

    /**
     * Only the twelve lab fields are merged. A blank incoming value never clears an existing one,
     * and the flags, measures, prefill and files of other are ignored.
     */
    fun mergeParsed(other: DiabetesFormData) {
        if (other.glucoseValue.isNotBlank()) glucoseValue = other.glucoseValue
        if (other.postprandialGlucose.isNotBlank()) postprandialGlucose = other.postprandialGlucose
        if (other.hba1c.isNotBlank()) hba1c = other.hba1c
        if (other.tc.isNotBlank()) tc = other.tc
        if (other.tg.isNotBlank()) tg = other.tg
        if (other.hdl.isNotBlank()) hdl = other.hdl
        if (other.ldl.isNotBlank()) ldl = other.ldl
        if (other.alt.isNotBlank()) alt = other.alt
        if (other.ast.isNotBlank()) ast = other.ast
        if (other.creatinine.isNotBlank()) creatinine = other.creatinine
        if (other.uricAcid.isNotBlank()) uricAcid = other.uricAcid
        if (other.egfr.isNotBlank()) egfr = other.egfr
    }

    fun applyPrefill(prefill: DiabetesFormPrefill) {
        // The stored prefill is replaced even when glucoseValue is already set.
        pagePrefill = prefill
        // The check is isEmpty, not isBlank, so a glucoseValue of " " counts as filled and keeps
        // the prefill glucose out.
        if (glucoseValue.isEmpty() && prefill.selectedGlucose.isNotEmpty()) {
            glucoseValue = prefill.selectedGlucose
        }
    }

    data class RecognizedMetric(
        val label: String,
        val value: String,
        val unit: String,
    )
}
