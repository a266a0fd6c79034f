/*
 * Holds a business-licence OCR reply as nested beans: EnterpriseCode wraps WordsResult, whose
 * fields each hold a Words with the text read for one licence field. The parser matches reply keys
 * to these members by name, so renaming a field, getter or setter stops that field from being
 * filled. Any field the reply omits stays null, and so does words_result itself, so callers must
 * check each level for null before reading text.
 */
package com.elrazo.hkshanghutong.model.data.common;

/**
 * Business-licence OCR result, parsed with fastjson from the OCR reply's JSON. words_result holds
 * one entry per licence field, keyed by the field's Chinese name; each entry carries the text read.
 */
public class EnterpriseCode {

    /**
     * Null when the reply has no words_result key; nothing here supplies an empty default.
     */
    private WordsResult words_result;

    public WordsResult getWords_result() {
        return words_result;
    }

    public void setWords_result(WordsResult words_result) {
        this.words_result = words_result;
    }

    public static class WordsResult {
        private Words 社会信用代码;
        private Words 单位名称;
        private Words 成立日期;
        private Words 有效期;
        private Words 注册资本;
        private Words 经营范围;
        private Words 地址;

        public Words get社会信用代码() {
            return 社会信用代码;
        }

        public void set社会信用代码(Words value) {
            社会信用代码 = value;
        }

        public Words get单位名称() {
            return 单位名称;
        }

        public void set单位名称(Words value) {
            单位名称 = value;
        }

        public Words get成立日期() {
            return 成立日期;
        }

        public void set成立日期(Words value) {
            成立日期 = value;
        }

        public Words get有效期() {
            return 有效期;
        }

        public void set有效期(Words value) {
            有效期 = value;
        }

        public Words get注册资本() {
            return 注册资本;
        }

        public void set注册资本(Words value) {
            注册资本 = value;
        }

        public Words get经营范围() {
            return 经营范围;
        }

        public void set经营范围(Words value) {
            经营范围 = value;
        }

        public Words get地址() {
            return 地址;
        }

        public void set地址(Words value) {
            地址 = value;
        }
    }

    /**
     * Keeps only the words text of one licence field; it stays null when the reply gives none.
     */
    public static class Words {
        private String words;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
