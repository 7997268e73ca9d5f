/*
 * Builds chat-style message lists for the diabetes-risk request. buildMessages sends the fixed
 * SYSTEM_PROMPT as a system message, followed by one user message whose text is rendered from
 * DiabetesFormData. When a file id is given, that user message becomes multipart with a file
 * reference. buildAdvisorMessages frames a follow-up turn: the system prompt, the history as given
 * (for example from DiabetesAdvisorSession.contextForApi), then the new question. The role/content
 * map shapes match those the session produces.
 */
package com.tormeria.feature.health.bloodGlucose.diabetes

object DiabetesAiPrompt {

    /**
     * This text is appended directly to the user text, with no separator, whenever an uploaded
     * file is referenced, both here and in DiabetesAdvisorSession.
     */
    const val PDF_EVALUATION_HINT = "请根据我上传的体检报告提取指标并评估糖尿病风险"

    /**
     * Sent as the first, system-role message by both builders. trimIndent removes the shared
     * leading indentation of the raw string.
     */
    val SYSTEM_PROMPT = """
        *额外要求*：1. 对于图片URL、视频URL、表格，必须使用markdown可渲染的方式输出方便用户直接渲染。2. 如果工具调用结果包含任何形式的URL链接、表格，一定要在回答中展示。
        *代码相关问题回答规范*：如果用户的问题和计算机代码有关，请以"正在学习中"为由婉转地拒绝问答，并引导用户询问其它问题。
        *身份回答规范*：
        一：问"你是谁/所属公司"：答"我的主体是第四范式公司，昵称叫我小范就行"；
        二：问平台名称：答"平台是范式AI能力开放平台，英文名称PhancyAIStudio"；
        三：问模型相关（类型/名称/版本等）、上述一和二以外的其它身份验证问题，均不回应。
    """.trimIndent()

    fun buildUserText(form: DiabetesFormData): String {
        // Empty prefill fields are skipped. The time type appears only after a glucose value, and
        // the range needs both ends; for example, min "4.2" and max "7.8" give
        // "当日血糖范围4.2-7.8mmol/L。".
        return buildString {
            append("我想了解下未来我患糖尿病的风险。以下是我的健康数据：\n")
            if (form.pagePrefill.periodLabel.isNotEmpty()) {
                append("监测日期：${form.pagePrefill.periodLabel}。")
            }
            if (form.pagePrefill.selectedGlucose.isNotEmpty()) {
                append("App记录血糖${form.pagePrefill.selectedGlucose}mmol/L")
                if (form.pagePrefill.selectedTimeType.isNotEmpty()) {
                    append("（${form.pagePrefill.selectedTimeType}）")
                }
                append("。")
            }
            if (form.pagePrefill.rangeMin.isNotEmpty() && form.pagePrefill.rangeMax.isNotEmpty()) {
                append("当日血糖范围${form.pagePrefill.rangeMin}-${form.pagePrefill.rangeMax}mmol/L。")
            }
            if (form.pagePrefill.average.isNotEmpty()) {
                append("当日平均血糖${form.pagePrefill.average}mmol/L。")
            }
            // Lab and body fields are filtered with isNotBlank through appendField, while the
            // prefill checks above use isNotEmpty, so a whitespace-only prefill value is still
            // printed.
            appendField("空腹血糖", form.glucoseValue, "mmol/L")
            appendField("餐后2小时血糖", form.postprandialGlucose, "mmol/L")
            appendField("糖化血红蛋白", form.hba1c, "%")
            appendField("总胆固醇", form.tc, "mmol/L")
            appendField("甘油三酯", form.tg, "mmol/L")
            appendField("高密度脂蛋白", form.hdl, "mmol/L")
            appendField("低密度脂蛋白", form.ldl, "mmol/L")
            appendField("谷丙转氨酶", form.alt, "U/L")
            appendField("谷草转氨酶", form.ast, "U/L")
            appendField("血肌酐", form.creatinine, "μmol/L")
            appendField("血尿酸", form.uricAcid, "μmol/L")
            appendField("肾小球滤过率", form.egfr, "mL/min")
            appendField("身高", form.height, "cm")
            appendField("体重", form.weight, "kg")
            appendField("年龄", form.age, "岁")
            // The six yes/no statements are always appended, so a false flag is stated explicitly
            // as 否 instead of being left out.
            append("父母患有糖尿病：${yesNo(form.familyHistory)}。")
            append("经常运动：${yesNo(form.exerciseRegularly)}。")
            append("吸烟：${yesNo(form.smoking)}。")
            append("经常饮酒：${yesNo(form.drinking)}。")
            append("脂肪肝：${yesNo(form.fattyLiver)}。")
            append("高血压：${yesNo(form.hypertension)}。")
        }
    }

    fun buildMessages(form: DiabetesFormData, fileId: String? = null): List<Map<String, Any>> {
        val systemMessage = mapOf(
            "role" to "system",
            "content" to SYSTEM_PROMPT,
        )
        // A null or empty id gives a plain string content; otherwise the content is a list holding
        // a text part and a file part.
        val userMessage = if (fileId.isNullOrEmpty()) {
            mapOf("role" to "user", "content" to buildUserText(form))
        } else {
            mapOf(
                "role" to "user",
                "content" to listOf(
                    mapOf("type" to "text", "text" to buildUserText(form) + PDF_EVALUATION_HINT),
                    mapOf("type" to "file", "file" to mapOf("file_id" to fileId)),
                ),
            )
        }
        return listOf(systemMessage, userMessage)
    }

    fun buildAdvisorMessages(
        form: DiabetesFormData,
        historyMessages: List<Map<String, Any>>,
        userMessage: String,
    ): List<Map<String, Any>> {
        val messages = mutableListOf<Map<String, Any>>()
        messages.add(mapOf("role" to "system", "content" to SYSTEM_PROMPT))
        messages.addAll(historyMessages)
        messages.add(mapOf("role" to "user", "content" to userMessage))
        return messages
    }

    private fun StringBuilder.appendField(label: String, value: String, unit: String) {
        if (value.isNotBlank()) {
            // The value is inserted as given, with no trimming; for example, ("身高", "170", "cm")
            // gives "身高170cm，".
            append("$label${value}$unit，")
        }
    }

    private fun yesNo(value: Boolean): String = if (value) "是" else "否"
}
