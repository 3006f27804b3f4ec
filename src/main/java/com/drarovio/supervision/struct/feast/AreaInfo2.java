package com.drarovio.supervision.struct.feast;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class AreaInfo2 {
    @Id(autoincrement = true)
    private Long _id;
    private int id;
    private String name;
    private int parent_id;
    @Generated(hash = 1892587312)
    public AreaInfo2(Long _id, int id, String name, int parent_id) {
        this._id = _id;
        this.id = id;
        this.name = name;
        this.parent_id = parent_id;
    }
    @Generated(hash = 406312305)
    public AreaInfo2() {
    }
    public Long get_id() {
        return this._id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }
    public int getId() {
        return this.id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getParent_id() {
        return this.parent_id;
    }
    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }
}
