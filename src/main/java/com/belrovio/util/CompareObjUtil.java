package com.belrovio.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CompareObjUtil {
    public static class Comparison {
        /**
         * 字段名
         */
        private String name;
        /**
         * 旧值
         */
        private Object oldValue;
        /**
         * 新值
         */
        private Object newValue;

        public String getName2() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getOldValue() {
            return oldValue;
        }

        public void setOldValue(Object oldValue) {
            this.oldValue = oldValue;
        }

        public Object getNewValue() {
            return newValue;
        }

        public void setNewValue(Object newValue) {
            this.newValue = newValue;
        }
    }

    /**
     * 比较两个对象
     * oldObj:旧对象
     * newObj:新对象
     */
    public static List<Comparison> compareObjects(Object oldObj,
                                                  Object newObj) {
        List<Comparison> result = new ArrayList<Comparison>();
        try {
            boolean oldNull = oldObj == null;
            if (oldNull) {// 若原对象为null，则按新对象的类比较，旧值均视为null
                oldObj = newObj == null ? new Object() : newObj;
            }
            if (newObj == null) {
                throw new Exception("新对象不能为空");
            }
            if (!oldObj.getClass().isAssignableFrom(newObj.getClass())) {
                throw new Exception("两个对象不相同，无法比较");
            }
            Field[] oldfields = oldObj.getClass().getDeclaredFields();
            Field[] newfields = newObj.getClass().getDeclaredFields();
            Field.setAccessible(oldfields, true);
            Field.setAccessible(newfields, true);
            if (oldfields != null && oldfields.length > 0) {
                for (int i = 0; i < oldfields.length; i++) {
                    Object oldValue = oldNull ? null : oldfields[i].get(oldObj);
                    Object newValue = newfields[i].get(newObj);
                    if ((oldValue != null && !"".equals(oldValue) && !oldValue
                            .equals(newValue))
                            || ((oldValue == null || "".equals(oldValue)) && newValue != null)) {
                        Comparison comp = new Comparison();
                        comp.setName(oldfields[i].getName());
                        comp.setOldValue(oldValue);
                        comp.setNewValue(newValue);
                        result.add(comp);
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }
}
