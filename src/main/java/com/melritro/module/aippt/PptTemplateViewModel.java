/*
 * Keeps a paged list of PPT templates and the loading, paging and empty flags a screen observes.
 * refreshTemplates resets paging and hands off to PptLoadersKt.loadTemplatePage; filterTemplates
 * narrows the accumulated allTemplates by searchKeyword and publishes the result to templates.
 * Each ...LiveData field is the same object as the field it copies, so updates reach observers of
 * both names.
 */
package com.melritro.module.aippt;

import androidx.lifecycle.MutableLiveData;

import com.lordetix.melritro.data.entity.PptTemplate;
import com.app.melritro.module.base.BaseViewModel;
import com.lordetix.melritro.repository.CreationRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PptTemplateViewModel extends BaseViewModel {
    @Nullable
    public String category;
    @Nullable
    public String styleFilter;
    @Nullable
    public String colorFilter;
    @NotNull
    public final CreationRepository repository = CreationRepository.INSTANCE;
    @NotNull
    public final MutableLiveData<List<PptTemplate>> templates = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<List<PptTemplate>> templatesLiveData = templates;
    @NotNull
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData loadingLiveData = loading;
    @NotNull
    public final MutableLiveData<Boolean> loadingMore = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData loadingMoreLiveData = loadingMore;
    @NotNull
    public final MutableLiveData<Boolean> noMoreData = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData noMoreDataLiveData = noMoreData;
    @NotNull
    public final MutableLiveData<Boolean> empty = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> refreshFinished = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> loadMoreFinished = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData emptyLiveData = empty;
    @NotNull
    public String searchKeyword = "";
    /**
     * Pages count from 1; refreshTemplates sets this back to 1 before loading.
     */
    public int pageNumber = 1;
    public final int pageSize;
    /**
     * Every template loaded so far, across pages; filterTemplates publishes the matching ones.
     */
    @NotNull
    public final ArrayList<PptTemplate> allTemplates;

    // Starts again from the first page
    public final void refreshTemplates() {
        // The page reset, the clearing of accumulated templates and the clearing of noMoreData all
        // happen before the load call, so the loader starts from page 1 with an empty list and no
        // leftover end-of-data flag.
        this.pageNumber = 1;
        this.allTemplates.clear();
        this.noMoreData.setValue(Boolean.FALSE);
        PptLoadersKt.loadTemplatePage(this, false);
    }

    public PptTemplateViewModel() {
        this.pageSize = 30;
        this.allTemplates = new ArrayList<>();
    }

    @Override
    public final void onInit() {
    }

    // Keeps templates whose name, subject or category matches the search keyword
    public final void filterTemplates() {
        ArrayList<PptTemplate> list;
        // With no keyword every loaded template is published as a fresh copy, so the published
        // list does not change when allTemplates is later cleared or grown.
        if (this.searchKeyword.length() == 0) {
            list = new ArrayList<>(this.allTemplates);
        } else {
            list = new ArrayList<>();
            // Keeps a template when its name, subject or category contains the keyword,
            // case-sensitively; null fields count as empty. Example: keyword 教育 keeps a template
            // with subject 教育培训 and drops one whose three fields are all null.
            for (PptTemplate pptTemplate : this.allTemplates) {
                String name = pptTemplate.getName();
                if (name == null) {
                    name = "";
                }
                if (!StringsKt.contains(name, this.searchKeyword, false)) {
                    String subject = pptTemplate.getSubject();
                    if (subject == null) {
                        subject = "";
                    }
                    if (!StringsKt.contains(subject, this.searchKeyword, false)) {
                        String category = pptTemplate.getCategory();
                        String str3 = category != null ? category : "";
                        if (!StringsKt.contains(str3, this.searchKeyword, false)) {
                            continue;
                        }
                    }
                }
                list.add(pptTemplate);
            }
        }
        this.templates.setValue(list);
    }
}
