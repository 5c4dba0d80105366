/*
 * Holds the observable state for filtering PPT templates: option lists for category, style and
 * colour, a keyword, and the filtered template list. filterOptions reads the plain fields
 * allTemplates and currentKeyword and publishes its result to filteredTemplates, so those fields
 * must be set before it is called. Each ...LiveData field is the same object as the field before
 * it, so observers of either name see the same updates.
 */
package com.melritro.module.aippt;

import androidx.lifecycle.MutableLiveData;

import com.lordetix.melritro.data.entity.PptOptionItem;
import com.lordetix.melritro.data.entity.PptTemplate;
import com.app.melritro.module.base.BaseViewModel;
import com.lordetix.melritro.repository.CreationRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class PptFilterViewModel extends BaseViewModel {
    @NotNull
    public final CreationRepository repository = CreationRepository.INSTANCE;
    @NotNull
    public final MutableLiveData<List<PptOptionItem>> optionItems = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<List<PptOptionItem>> optionItemsLiveData = optionItems;
    @NotNull
    public final MutableLiveData<List<PptOptionItem>> styleOptionItems = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<List<PptOptionItem>> styleOptionItemsLiveData = styleOptionItems;
    @NotNull
    public final MutableLiveData<List<PptOptionItem>> colorOptionItems = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<List<PptOptionItem>> colorOptionItemsLiveData = colorOptionItems;
    @NotNull
    public final MutableLiveData<String> keyword = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<String> keywordLiveData = keyword;
    @NotNull
    public final MutableLiveData<List<PptTemplate>> filteredTemplates = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<List<PptTemplate>> filteredTemplatesLiveData = filteredTemplates;
    @NotNull
    public List<PptTemplate> allTemplates = CollectionsKt.emptyList();
    @NotNull
    public String currentKeyword = "";

    /**
     * Publishes eight fixed category options; the first, labelled 全部, carries an empty value,
     * while each other option's value equals its label.
     */
    public static final void loadOptions(PptFilterViewModel viewModel) {
        viewModel.optionItems.setValue(CollectionsKt.listOf(new PptOptionItem[]{new PptOptionItem("全部", ""), new PptOptionItem("总结汇报", "总结汇报"), new PptOptionItem("教育培训", "教育培训"), new PptOptionItem("医学医疗", "医学医疗"), new PptOptionItem("商业计划", "商业计划"), new PptOptionItem("产品发布", "产品发布"), new PptOptionItem("营销方案", "营销方案"), new PptOptionItem("个人简历", "个人简历")}));
    }

    @Override
    public final void onInit() {
        // The template options (categories, styles, colours) load on init.
        PptLoadersKt.loadFilterOptions(this);
    }

    // Keeps templates whose name, subject or category matches the current keyword
    public final void filterOptions() {
        // An empty keyword skips matching and publishes a copy of every template, so later changes
        // to allTemplates don't alter the published list.
        if (this.currentKeyword.length() == 0) {
            this.filteredTemplates.setValue(new ArrayList<>(this.allTemplates));
            return;
        }
        ArrayList<PptTemplate> arrayList = new ArrayList<>();
        // A template is kept when its name, subject or category contains the keyword; the checks
        // are case-sensitive and stop at the first match. A null field counts as empty, so it
        // never matches a non-empty keyword. Example: keyword 商业 keeps a template whose category
        // is 商业计划 even if its name and subject are null.
        for (PptTemplate pptTemplate : this.allTemplates) {
            String name = pptTemplate.getName();
            if (name == null) {
                name = "";
            }
            if (!StringsKt.contains(name, this.currentKeyword, false)) {
                String subject = pptTemplate.getSubject();
                if (subject == null) {
                    subject = "";
                }
                if (!StringsKt.contains(subject, this.currentKeyword, false)) {
                    String category = pptTemplate.getCategory();
                    String str3 = category != null ? category : "";
                    if (!StringsKt.contains(str3, this.currentKeyword, false)) {
                        continue;
                    }
                }
            }
            arrayList.add(pptTemplate);
        }
        this.filteredTemplates.setValue(arrayList);
    }
}
