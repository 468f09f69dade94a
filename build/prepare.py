#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Copies the compiled set, the files and folders that build/sources/*.txt name (paths under
   src/main/java, one a line, '#' starts a comment), into target/generated-sources/app.
2. Unpacks each AAR that Maven copied to target/aars: its classes into target/classes, its res/
   into target/aar-res/<name>, fixed up for Debian's aapt v1 and the API 29 framework.
3. Links src/main/res and the AARs' res with aapt into the R classes of every package that the
   code and the AARs import R from (target/generated-sources/r) and into target/resources.ap_,
   the resource package that Robolectric loads.
"""
import os, re, shutil, subprocess, sys, zipfile
from xml.sax.saxutils import escape

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
SRC = os.path.join(BASE, 'src/main/java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'musicplayer.musicapp.playmusic.mp3player'
# The R packages that the project's code imports, besides the application's own.
R_PACKAGES = ['musicplayer.playmusic.audioplayer', 'musicplayer.playmusic.audioplayer.base',
              'musicplayer.playmusic.audioplayer.themes', 'dev.android.player.app.business.dialog',
              'dev.android.player.app.business.feedback', 'dev.android.player.business.service',
              'dev.android.player.rate', 'dev.android.player.lyrics', 'dev.android.player',
              'dev.android.player.app']
LSTAR = 0x01010647


def copy_sources():
    out = os.path.join(TARGET, 'generated-sources/app')
    shutil.rmtree(out, ignore_errors=True)
    listdir = os.path.join(BASE, 'build/sources')
    count = 0
    for name in sorted(os.listdir(listdir)):
        if not name.endswith('.txt'):
            continue
        for line in open(os.path.join(listdir, name), encoding='utf-8'):
            path = line.split('#', 1)[0].strip()
            if not path:
                continue
            full = os.path.join(SRC, path)
            if os.path.isdir(full):
                files = [os.path.join(d, f) for d, _, fs in os.walk(full) for f in fs
                         if f.endswith(('.kt', '.java'))]
            elif os.path.isfile(full):
                files = [full]
            else:
                sys.exit('build/sources/%s names %s, which is not under src/main/java' % (name, path))
            for f in files:
                dest = os.path.join(out, os.path.relpath(f, SRC))
                if not os.path.exists(dest):
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    shutil.copyfile(f, dest)
                    count += 1
    print('prepare: %d source files in the compiled set' % count)


def framework_attrs():
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+):', dump))


def fix_values(text, known, removed_lstar, styleable_of_lstar):
    text = re.sub(r'<id name=("[^"]*")\s*/>', r'<item type="id" name=\1/>', text)
    text = re.sub(r'<id name=("[^"]*")>\s*</id>', r'<item type="id" name=\1/>', text)
    text = re.sub(r'<dimen name=("[^"]*")>([^<]*%)</dimen>',
                  r'<item name=\1 type="dimen" format="fraction">\2</item>', text)

    # <attr name="android:X" format=...> inside a declare-styleable is a plain reference
    def styleable(m):
        body = m.group(2)
        body = re.sub(r'<attr ([^>/]*?)name="android:(\w+)"([^>/]*)>.*?</attr>', lambda a: '<attr name="android:%s"/>' % a.group(2), body, flags=re.S)
        body = re.sub(r'<attr ([^>]*?)name="android:(\w+)"([^>]*?)/>', lambda a: '<attr name="android:%s"/>' % a.group(2), body)
        seen = set()

        def dedupe(a):
            n = a.group(1)
            if n in seen:
                return ''
            seen.add(n)
            if n.startswith('android:') and n[8:] not in known:
                if n == 'android:lStar':
                    styleable_of_lstar.add(m.group(1))
                return ''
            return a.group(0)
        body = re.sub(r'<attr name="([^"]+)"\s*/>', dedupe, body)
        return '<declare-styleable name="%s">%s</declare-styleable>' % (m.group(1), body)
    text = re.sub(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', styleable, text, flags=re.S)
    # style items for framework attributes that API 29 does not know
    text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    return text


def fix_xml(text, known):
    text = re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)
    text = re.sub(r'"@id/', '"@+id/', text)
    return text


def inline_macros(resdirs):
    macros = {}
    for d in resdirs:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                    p = os.path.join(root, f)
                    t = open(p, encoding='utf-8').read()
                    if '<macro' in t:
                        for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                            macros[n] = v.strip()
                        open(p, 'w', encoding='utf-8').write(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t))
    if not macros:
        return

    def resolve(v):
        while v.startswith('@macro/'):
            v = macros[v[7:]]
        return v
    for d in resdirs:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith('.xml'):
                    p = os.path.join(root, f)
                    t = open(p, encoding='utf-8').read()
                    if '@macro/' in t:
                        t = re.sub(r'@macro/([\w.]+)', lambda m: escape(resolve(m.group(0))), t)
                        open(p, 'w', encoding='utf-8').write(t)


def unpack_aars(known):
    aars = os.path.join(TARGET, 'aars')
    classes = os.path.join(TARGET, 'classes')
    resroot = os.path.join(TARGET, 'aar-res')
    stamp = os.path.join(TARGET, 'aar-res.done')
    names = sorted(f for f in os.listdir(aars) if f.endswith('.aar')) if os.path.isdir(aars) else []
    state = '\n'.join(names)
    packages, resdirs, lstar = [], [], set()
    if os.path.exists(stamp) and open(stamp).read().split('\n===\n')[0] == state:
        saved = open(stamp).read().split('\n===\n')
        packages = saved[1].split()
        resdirs = [os.path.join(resroot, n) for n in saved[2].split()]
        lstar = set(saved[3].split())
        return packages, resdirs, lstar
    shutil.rmtree(resroot, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    for name in names:
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            jars = [e for e in z.namelist() if e == 'classes.jar' or (e.startswith('libs/') and e.endswith('.jar'))]
            for j in jars:
                tmp = os.path.join(TARGET, 'aar-tmp.jar')
                with open(tmp, 'wb') as o:
                    o.write(z.read(j))
                with zipfile.ZipFile(tmp) as cj:
                    for e in cj.namelist():
                        if e.endswith('/') or e.startswith('META-INF/MANIFEST') or e.endswith('module-info.class'):
                            continue
                        dest = os.path.join(classes, e)
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        with open(dest, 'wb') as o:
                            o.write(cj.read(e))
                os.remove(tmp)
            res = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')]
            if not res:
                continue
            rd = os.path.join(resroot, name[:-4])
            for e in res:
                folder = e.split('/')[1]
                v = re.search(r'-v(\d+)', folder)
                if v and int(v.group(1)) > 29:
                    continue
                dest = os.path.join(rd, e[4:])
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                data = z.read(e)
                if e.endswith('.xml'):
                    t = data.decode('utf-8')
                    if folder.startswith('values'):
                        t = fix_values(t, known, None, lstar)
                    else:
                        t = fix_xml(t, known)
                    data = t.encode('utf-8')
                with open(dest, 'wb') as o:
                    o.write(data)
            resdirs.append(rd)
    inline_macros(resdirs)
    with open(stamp, 'w') as o:
        o.write('\n===\n'.join([state, ' '.join(packages), ' '.join(os.path.basename(d) for d in resdirs), ' '.join(sorted(lstar))]))
    return packages, resdirs, lstar


def put_back_lstar(rdir, styleables):
    """aapt v1 drops android:lStar, which API 29 lacks; the libraries read it by index."""
    for root, _, files in os.walk(rdir):
        for f in files:
            if f != 'R.java':
                continue
            p = os.path.join(root, f)
            t = open(p, encoding='utf-8').read()
            for s in styleables:
                m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % s, t)
                if not m:
                    continue
                ids = [int(x.strip(), 16) for x in m.group(1).split(',') if x.strip()]
                if LSTAR in ids:
                    continue
                pos = sum(1 for x in ids if x < LSTAR)
                ids.insert(pos, LSTAR)
                arr = 'public static final int[] %s = {\n            %s\n        };' % (s, ', '.join('0x%08x' % x for x in ids))
                t = t[:m.start()] + arr + t[m.end():]

                def shift(a):
                    return '%s%d;' % (a.group(1), int(a.group(2)) + (1 if int(a.group(2)) >= pos else 0))
                t = re.sub(r'(public static (?:final )?int %s_\w+\s*=\s*)(\d+);' % s, shift, t)
                t = t.replace('public static final int[] %s = {' % s,
                              'public static final int %s_android_lStar = %d;\n        public static final int[] %s = {' % (s, pos, s), 1)
            open(p, 'w', encoding='utf-8').write(t)


def app_res():
    """src/main/res, less the public ids of layouts that are not written yet (aapt fails on them)."""
    src = os.path.join(BASE, 'src/main/res')
    dst = os.path.join(TARGET, 'app-res')
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    layouts = {f.split('.')[0] for d in os.listdir(dst) if d.startswith('layout') for f in os.listdir(os.path.join(dst, d))}
    for d in os.listdir(dst):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(dst, d)):
                path = os.path.join(dst, d, f)
                t = open(path, encoding='utf-8').read()
                if '<public ' in t:
                    t = re.sub(r'\s*<public type="layout" name="([^"]+)"[^>]*/>',
                               lambda m: m.group(0) if m.group(1) in layouts else '', t)
                    open(path, 'w', encoding='utf-8').write(t)
    return dst


def link(packages, resdirs, lstar):
    rdir = os.path.join(TARGET, 'generated-sources/r')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    extra = sorted(set(packages + R_PACKAGES) - {APP_PACKAGE})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'), '-S', app_res()]
    for d in resdirs:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK, '-J', rdir, '--extra-packages', ':'.join(extra),
            '-F', os.path.join(TARGET, 'resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    put_back_lstar(rdir, lstar)


def main():
    os.makedirs(TARGET, exist_ok=True)
    copy_sources()
    known = framework_attrs()
    link(*unpack_aars(known))


if __name__ == '__main__':
    main()
