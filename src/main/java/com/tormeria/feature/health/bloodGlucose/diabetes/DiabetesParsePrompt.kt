package com.tormeria.feature.health.bloodGlucose.diabetes

import org.json.JSONObject

/**
 * The lab report parse request: asks the model for the twelve lab values of the uploaded files as
 * one JSON object keyed by [DiabetesFormData]'s field names, and reads that answer back into a form.
 */
object DiabetesParsePrompt {

    private val FIELDS = listOf(
        "glucoseValue" to "空腹血糖(mmol/L)",
        "postprandialGlucose" to "餐后2小时血糖(mmol/L)",
        "hba1c" to "糖化血红蛋白(%)",
        "tc" to "总胆固醇(mmol/L)",
        "tg" to "甘油三酯(mmol/L)",
        "hdl" to "高密度脂蛋白(mmol/L)",
        "ldl" to "低密度脂蛋白(mmol/L)",
        "alt" to "谷丙转氨酶(U/L)",
        "ast" to "谷草转氨酶(U/L)",
        "creatinine" to "血肌酐(μmol/L)",
        "uricAcid" to "血尿酸(μmol/L)",
        "egfr" to "肾小球滤过率(mL/min)",
    )

    fun buildMessages(fileIds: List<String>): List<Map<String, Any>> {
        val keys = FIELDS.joinToString("，") { (key, label) -> "$key=$label" }
        val text = "请从我上传的体检报告中提取以下指标的数值，只输出一个JSON对象，键为：$keys；" +
            "报告中没有的指标填空字符串，数值不带单位。"
        val content = mutableListOf<Map<String, Any>>(mapOf("type" to "text", "text" to text))
        fileIds.forEach { content.add(mapOf("type" to "file", "file" to mapOf("file_id" to it))) }
        return listOf(
            mapOf("role" to "system", "content" to DiabetesAiPrompt.SYSTEM_PROMPT),
            mapOf("role" to "user", "content" to content),
        )
    }

    /** The first JSON object in the answer (thinking removed, code fences allowed) as a form. */
    fun parseJsonResponse(raw: String): Result<DiabetesFormData> {
        val text = DiabetesThinkingFilter.strip(raw)
        val start = text.indexOf('{')
        val end = text.lastIndexOf('}')
        if (start < 0 || end <= start) return Result.failure(Exception("no json in answer"))
        return runCatching {
            val json = JSONObject(text.substring(start, end + 1))
            fun value(key: String) = if (json.isNull(key)) "" else json.optString(key).trim()
            DiabetesFormData(
                glucoseValue = value("glucoseValue"),
                postprandialGlucose = value("postprandialGlucose"),
                hba1c = value("hba1c"),
                tc = value("tc"),
                tg = value("tg"),
                hdl = value("hdl"),
                ldl = value("ldl"),
                alt = value("alt"),
                ast = value("ast"),
                creatinine = value("creatinine"),
                uricAcid = value("uricAcid"),
                egfr = value("egfr"),
            )
        }
    }
}
